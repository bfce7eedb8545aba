/*
 * Hosts MessageFragment in its container, passing the launch intent's extras on as the fragment's
 * arguments. Its options menu can start MainActivity or open ContactUsFragment in ContentActivity.
 */
package cn.galtalix.hongfuzhubao;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import cn.galtalix.hongfuzhubao.core.WoActivity;
import cn.galtalix.hongfuzhubao.ui.message.fragment.MessageFragment;

/**
 * 消息Activity.
 */
public class MessageActivity extends WoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // bind view.
        ButterKnife.bind(this);
        // load fragment.
        Bundle bundle = getIntent().getExtras();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        // replace rather than add, so only this fragment occupies the container.
        transaction.replace(R.id.id_fragment_message, fragment);
        transaction.commit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_content_activity, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setContentView(R.layout.view_empty);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case R.id.action_goto_home:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.action_contract_us:
                Intent intent = new Intent(this, ContentActivity.class);
                // ContentActivity receives the fragment name under the "inflate" extra, the same
                // name MainActivity passes to openContent.
                intent.putExtra("inflate",
                        "ContactUsFragment");
                startActivity(intent);
                break;
            default:
                break;
        }
        // Every item, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
