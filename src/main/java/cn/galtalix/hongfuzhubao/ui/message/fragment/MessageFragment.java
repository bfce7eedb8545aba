/*
 * Shows the signed-in user's messages in a pull-to-refresh list that loads 20 at a time from the
 * remote service. The swipe base class calls loadData for each page and then createAdapter with
 * the result; an empty or missing result shows the empty text and yields no adapter. The adapter
 * registers this fragment as its item listener. A tap then opens a dialog with that message's
 * title, subtitle and body. The toolbar is set as the activity's action bar, and its navigation
 * button acts as back.
 */
package cn.galtalix.hongfuzhubao.ui.message.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.CMMessage;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.message.adapter.MessageRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

public class MessageFragment extends WoSwipeRecyclerViewFragment<CMMessage> implements WoItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 加载布局
        View rootView = inflater.inflate(R.layout.fragment_message, null);

        // The toolbar is optional in the layout, and all action-bar setup is skipped when it is
        // absent.
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_message);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected WoRecyclerViewAdapter createAdapter(List<CMMessage> items) {

        // A null or empty first result sets the empty-state text, and returning null tells the
        // base class there is nothing to show.
        if (items == null || items.size() == 0) {
            setEmptyText(R.string.wo_empty);
            return null;
        }
        // Only a content layout is given; 0 for header and footer and -1 for the column count are
        // passed to the base adapter as they are.
        WoRecyclerViewAdapter adapter = new MessageRecyclerViewAdapter(getContext(),
                items2, 0, R.layout.view_message_detail, 0, -1);
        // The layout manager is assigned to the base class field rather than set on the
        // RecyclerView here.
        layoutManager = new LinearLayoutManager(getContext());

        adapter.itemClickListener = this;
        this.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST));
        return adapter;
    }


    @Override
    protected String getErrorMessage(Exception e) {
        // Every exception, whether from the account or from the network, maps to the same generic
        // message.
        return getString(R.string.error_message);
    }

    @Override
    protected List<CMMessage> loadData(int page, Bundle args, FragmentActivity mContext) throws AccountsException, IOException {
        int skip;
        // Page 0 starts from the top; any later page skips the messages already held, so with 40
        // loaded the next request fetches 20 starting at 40.
        if (page == 0) {
            skip = 0;
        } else {
            skip = items2.size();
        }
        // Requests only the listed fields, 20 per call, sorted by CreateTime and then Id, both
        // descending, so the newest messages come first.
        List<CMMessage> messages = serviceProvider.getService(mContext).getMessagePage(
                "Id,Title,Subtitle,Body,Module,ModuleId,CreateTime,MessageType,LinkUrl,ImgUrl,ActionType,Status", 20, skip, "CreateTime,Id", "desc");
        return messages;
    }

    @Override
    public void onItemClick(View view, final int position, int extra) {
        // Positions past the loaded messages, such as a footer row, are ignored.
        if (position >= items2.size())
            return;
        View linkUrlDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_message_normal, null);
        ((TextView) linkUrlDialogView.findViewById(R.id.tv_title)).setText(items2.get(position).getTitle());
        ((TextView) linkUrlDialogView.findViewById(R.id.tv_sub_title)).setText(items2.get(position).getSubTitle());
        ((TextView) linkUrlDialogView.findViewById(R.id.tv_content)).setText(items2.get(position).getBody());

        AlertDialog.Builder linkUrlDialog = new AlertDialog.Builder(getActivity());
        linkUrlDialog.setView(linkUrlDialogView);
        linkUrlDialog.create().show();
    }
}
