/*
 * Base form for adding a record with images. The fragment reads an initial model and index from
 * its arguments, builds a layout whose middle part comes from a ViewStub a subclass may replace,
 * and handles the submit and image buttons. Submitting first requires at least one selected image
 * and then calls setupRecyclerView. onResult reports the outcome and leaves the screen on success.
 */
package cn.galtalix.hongfuzhubao.core;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.util.Toaster;

public abstract class WoSubmitContentAddFragment<D> extends WoImagesSelectorFragment<D>{
	
	protected String toolbarTitle = "添加";
	
    @BindView(R.id.et_remark) protected EditText etRemark;
    @BindView(R.id.tv_total_amount) protected TextView tvTotalAmount;
    @BindView(R.id.vs_content) protected ViewStub vsContent;
    protected View contentView3;
    
    protected abstract void setupRecyclerView();
    /**
     * Returning 0 keeps the layout the stub already names in XML, while a nonzero layout id
     * replaces it before inflation.
     */
    protected int getContentViewStubLayout(){
    	return 0;
    };

	@Override
	protected boolean shouldStartLoading() {
		// Blocks submission with a toast when no image has been picked, whether the list is null
		// or empty.
		if (super.selectedImages == null || super.selectedImages.size() == 0) {
			Toaster.showShort(getActivity(), getContext().getString(R.string.require_update_image));
			return false;
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_wo_submit_content_add, null);
		ButterKnife.bind(this, view);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
        	toolbar.setTitle(toolbarTitle);
        	((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        	((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        	toolbar.setNavigationOnClickListener((v) -> {
        		getActivity().onBackPressed();
        	});
		}
        
		super.submitButton = (Button) view.findViewById(R.id.btn_submit);
		// A ViewStub can inflate only once, which holds here because the whole layout was inflated
		// a few lines above.
		vsContent = (ViewStub) view.findViewById(R.id.vs_content);
		if (getContentViewStubLayout() != 0) {
			vsContent.setLayoutResource(getContentViewStubLayout());
		}
		// The inflated stub content is stored both in the superclass field and in contentView3 for
		// subclasses.
		contentView = contentView3 = vsContent.inflate();
		
		return view;
	}

	@Override
	protected void onError(Exception e) {
		Toaster.showShort(getActivity(), e.getMessage());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	Bundle args = getArguments();
		if (args != null) {
			// The wo_model argument must hold a Serializable of type D. The cast is unchecked, so
			// a wrong type fails only later, when data is used.
			this.data = (D) args.getSerializable("wo_model");
			this.pageIndex = args.getInt("wo_model_id");
		}
	}
	
	@Override
	@OnClick({R.id.btn_submit, R.id.iv_image})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			if (shouldStartLoading()) {
				setupRecyclerView();
			}
			break;

		case R.id.iv_image:
			// Image picking does nothing at all below API 16.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				int type = 3;
				this.pickImages(type);
			}
			break;
		}
	}
	
	@Override
	protected void onResult(Boolean success) {
		if (success) {
			Toaster.showShort(getActivity(), getContext().getString(R.string.wo_submit_success));
			getActivity().onBackPressed();
		} else {
			Toaster.showShort(getActivity(), getContext().getString(R.string.wo_submit_failed));
		}
	}
	
	@Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_wo_submit);
    }
	
}
