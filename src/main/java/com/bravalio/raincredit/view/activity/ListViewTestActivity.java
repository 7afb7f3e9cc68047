/*
 * A sample pull-to-refresh list of the strings "0" to "9". The list, the adapter and loadItems
 * share one items list. Pulling down clears the list and refills it, while pulling up appends
 * another ten. Both paths then post a message to handler, and handler ends the refresh animation.
 */
package com.bravalio.raincredit.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.view.adapter.StringListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListViewTestActivity extends AppCompatActivity {
    PullToRefreshListView listView;
    StringListAdapter adapter;
    List<String> items = new ArrayList<>();

    private void loadItems() {
        // Appends, never replaces: a first pull-up after onCreate leaves 20 items, "0" to "9"
        // twice, and a pull-down brings the list back to 10.
        for(int x=0;x<10;x++) {
            items.add(String.valueOf(x));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_test);
        loadItems();
        listView = (PullToRefreshListView) findViewById(R.id.test_list);
        adapter = new StringListAdapter(this,items);
        // The adapter keeps the same items list, so changes there only show after
        // notifyDataSetChanged.
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Message message = new Message();
                message.what=1;
                items.clear();
                loadItems();
                adapter.notifyDataSetChanged();
                // Completion is posted through the handler rather than called here, so it runs
                // after this callback has returned.
                handler.sendMessage(message);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadItems();
                adapter.notifyDataSetChanged();
                Message message = new Message();
                message.what=1;
                handler.sendMessage(message);
            }
        });
    }
    /**
     * Built when the activity is constructed, on that thread, so its messages are handled on the
     * UI thread, where listView can be touched.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what == 1 ends the refresh; every other value is ignored.
                case 1:
                    listView.onRefreshComplete();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
