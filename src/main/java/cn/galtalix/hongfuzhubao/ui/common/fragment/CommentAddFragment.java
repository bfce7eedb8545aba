/*
 * Lets the user write a comment and pick a rating for each item of one order, then sends them all
 * in a single request. onCreate takes the item list and the order id from the arguments, and
 * prepareLoad shows that list in the recycler view. The submit button calls onLoadComplete, which
 * starts the base class's loading. fetchData then sends the payload that getSubmitData builds from
 * the item rows on screen, and onResult opens a success or failure dialog.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.model.ShopGoodsComment;
import cn.galtalix.hongfuzhubao.model.ShopOrderDetail;
import cn.galtalix.hongfuzhubao.ui.common.adapter.CommentAddRVAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.CommentAddSORVViewHolder;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

public class CommentAddFragment extends WoSimpleFragment<List<ShopOrderDetail>> {
  /**
   * Bound by CommentAddFragment_ViewBinding when onCreateView runs. getSubmitData reads the typed
   * comment and chosen rating back out of this view's holders.
   */
  @BindView(R.id.wo_recycler_view) protected RecyclerView mRecyclerView;

  /**
   * Used only by the submit button. It takes no action itself and hands control to the base class
   * through startLoading.
   */
  private void onLoadComplete() {
    startLoading();
  }

  /**
   * Success means the service reply equals "OK" exactly, and any other string counts as failure.
   */
  @Override
  protected boolean fetchData() throws AccountsException, IOException {
    return serviceProvider.getService(getActivity()).getShopGoodsCommentResult(getSubmitData()).equals("OK");
  }

  @Override
  protected void prepareLoad() {
    // The adapter gets the same data list that getSubmitData walks, so list index i and adapter
    // position i name the same order item.
    CommentAddRVAdapter adapter =
        new CommentAddRVAdapter(getContext(), data, 0, R.layout.view_add_comment, 0, -1);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST));
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setAdapter(adapter);
  }

  /**
   * When the key is absent, Bundle.getInt gives 0, so modelId is 0 without "wo_model_id". With no
   * arguments at all, data and modelId keep whatever the base class set.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      data = (List<ShopOrderDetail>) args.getSerializable("wo_model");
      modelId = args.getInt("wo_model_id");
    }
  }

  /**
   * Builds one ShopGoodsComment per entry of data, in list order, so a list of three items always
   * gives three comments.
   */
  public MultipartTypedOutput getSubmitData() {
    List<ShopGoodsComment> shopGoodsCommentList = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      ShopOrderDetail shopOrderDetail = data.get(i);
      ShopGoodsComment shopGoodsComment = new ShopGoodsComment();
      shopGoodsComment.setGoodsid(shopOrderDetail.getGoodsid());
      // Every comment gets the fragment's order id rather than a value from its own detail row.
      shopGoodsComment.setOrderid(modelId);
      shopGoodsComment.setOrdersn(shopOrderDetail.getOrdersn());
      shopGoodsComment.setOptionname(shopOrderDetail.getOptionname());

      shopGoodsComment.setRefTable(shopOrderDetail.getRefTable());
      shopGoodsComment.setRefRecordId(shopOrderDetail.getRefRecordId());
      // Text and rating are read only from rows of view type 1 that have a live view holder;
      // other rows are sent with their ids alone.
      RecyclerView.ViewHolder viewHolder = this.mRecyclerView.findViewHolderForAdapterPosition(i);
      if (viewHolder != null && viewHolder.getItemViewType() == 1) {
        CommentAddSORVViewHolder holder = (CommentAddSORVViewHolder) viewHolder;
        shopGoodsComment.setComment(holder.contentEdit.getText().toString());
        // Expects a button in the group to be checked, because the label is read from the button
        // that this id finds.
        int radioButtonId = holder.ratingGroup.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) holder.ratingGroup.findViewById(radioButtonId);
        String careType = radioButton.getText().toString();
        // Map the chosen rating label to its numeric rate
        switch (careType) {
          // For example, picking "好评" gives rate 2. A label that matches none of the three cases
          // leaves rate at whatever ShopGoodsComment holds by default.
          case "差评":
            shopGoodsComment.setRate(0);
            break;
          case "中评":
            shopGoodsComment.setRate(1);
            break;
          case "好评":
            shopGoodsComment.setRate(2);
            break;
        }
      }
      shopGoodsCommentList.add(shopGoodsComment);
    }
    // Gson turns the whole list into one JSON array, sent as a single text part named
    // "ShopGoodsComment". For example, two items become an array of two objects.
    MultipartTypedOutput output = new MultipartTypedOutput();
    Gson gson = new Gson();
    String json = gson.toJson(shopGoodsCommentList);
    output.addPart("ShopGoodsComment", new TypedString(json));
    return output;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // Inflated with a null parent, so the root's layout params from XML are not applied.
    // ButterKnife is bound right after, so mRecyclerView is set before prepareLoad can use it.
    View view = inflater.inflate(R.layout.fragment_add_comment, null);
    ButterKnife.bind(this, view);
    final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    if (toolbar != null) {
      // The toolbar becomes the activity's action bar, and its up arrow acts like the back button.
      toolbar.setTitle("提交评论");
      ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
      ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // 左上角的返回按钮的作用
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getActivity().onBackPressed();
        }
      });
    }
    submitButton = (Button) view.findViewById(R.id.btn_submit);
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onLoadComplete();
      }
    });
    return view;
  }

  @Override
  protected void onResult(Boolean result) {
    if (result) {
      showAlertDialog(getString(R.string.wo_submit_success), "");
    } else {
      showAlertDialog(getString(R.string.wo_submit_failed), "");
    }
  }

  @Override
  protected void onError(Exception error) {

  }

  @Override
  protected List<ShopOrderDetail> loadData(final int id, final Bundle args, final FragmentActivity activity) throws AccountsException, IOException {
    return serviceProvider.getService(getActivity()).getShopOrderDetailPage(modelId);
  }

  @Override
  protected String getErrorMessage(Exception error) {
    return null;
  }
}
