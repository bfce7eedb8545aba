/*
 * Base fragment that gives subclasses shared screen plumbing: dependency injection when created,
 * event-bus registration while resumed, toolbar setup with back navigation, progress-bar fades,
 * intents for the content screen and text sharing, and fragment transactions into the
 * R.id.id_fragment_content container. The lifecycle sets the order: onCreate injects the fields,
 * onResume registers with the bus, and onPause unregisters, so bus events reach the fragment only
 * between resume and pause. The view helpers return this, so calls can chain, such as
 * showView(a).hideView(b).fadeView(c, true).
 */
package cn.galtalix.hongfuzhubao.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.R;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Base for the app's fragments. bus, service and serviceProvider stay null until inject(this) runs
 * in onCreate().
 */
public class WoFragment extends Fragment {

    @Inject
    protected Bus bus;
    @Inject
    protected WoService service;
    @Inject
    protected WoServiceProvider serviceProvider;

    /**
     * Assigned by setupToolbar; it stays null when the layout has no view with id R.id.toolbar.
     */
    protected Toolbar toolbar;
    /**
     * Never assigned in this class; showProgress dereferences it, so a subclass must set it before
     * calling that method.
     */
    protected ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and fills all three @Inject fields from the application's
        // component.
        WoApplication.getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the injected bus, so inject(this) in onCreate() must already have run.
        bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so each resume/pause cycle registers and
        // unregisters exactly once.
        bus.unregister(this);
    }

    /**
     * When the layout holds a toolbar, this sets its title from a string resource, installs it as
     * the support action bar with the up arrow shown, and makes the navigation icon act like the
     * back key; the host activity must be an AppCompatActivity for the casts to work.
     */
    protected void setupToolbar(View view, int resId) {
        toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(resId);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        }
    }

    /**
     * Same steps as the resource-id overload, but with a ready-made title string.
     */
    protected void setupToolbar(View view, String title) {
        toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(title);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    protected void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set both before the alpha animation and again when it ends, so the view
        // finishes in the requested state once the animation completes.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        progressBar.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    protected void startContentActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), ContentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void shareText(String text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * The container is looked up in this fragment's child manager, so this fragment's own view
     * must hold R.id.id_fragment_content; the back-stack entry lets back restore the previous
     * child.
     */
    protected void replaceChildFragment(Fragment fragment, Bundle arguments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        fragment.setArguments(arguments);
        transaction.replace(R.id.id_fragment_content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Same as replaceChildFragment, but the activity's manager is used, so the activity layout
     * must hold the container.
     */
    protected void replaceFragment(Fragment fragment, Bundle arguments) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragment.setArguments(arguments);
        transaction.replace(R.id.id_fragment_content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Unlike replaceFragment, this hides the current fragment and adds the new one, so this
     * fragment keeps its view and state; popping the back stack reverses both the hide and the
     * add.
     */
    protected void showFragment(Fragment fragment, Bundle arguments) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragment.setArguments(arguments);
        transaction.hide(WoFragment.this);
        transaction.add(R.id.id_fragment_content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * getActivity() returns null once the fragment is detached, so callbacks that arrive late can
     * check this first.
     */
    protected boolean hasActivity() {
        return getActivity() != null;
    }

    /**
     * The dialog cannot be dismissed by the back key or by touching outside it, so only the
     * positive button closes it, and that button also calls onBackPressed to leave the screen.
     */
    protected void showAlertDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", (dialog, which) -> getActivity().onBackPressed());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Null views are ignored, and visibility is only written when it differs from the current
     * value.
     */
    public WoFragment showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);

        return this;
    }

    public WoFragment hideView(View view) {
        if (view != null && View.GONE != view.getVisibility())
            view.setVisibility(View.GONE);

        return this;
    }

    /**
     * Passing false only clears a running animation; it does not hide the view.
     */
    public WoFragment fadeView(View view, boolean fadeIn) {
        if (view == null) return this;
        if (fadeIn) {
            view.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        } else
            view.clearAnimation();

        return this;
    }

}
