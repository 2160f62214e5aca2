/*
 * Shows one community topic. initContent reads the topic id and name from the intent, shows the
 * name between # signs, wires the post button and loads the topic fragment for that id. The id and
 * name are kept in fields because the post button and the join request use them later. Joining
 * goes through CommunityService, and a success turns the join button into a disabled label.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.post.PostActivity;
import com.lanvilor.tao.entity.ResponseState;

import rx.Subscriber;

/**
 * A topic's page, opened with the topic's "tid" and "tName": the topic's header, chosen posts and
 * newest posts (CommunityTopicFragment), a button to join the topic and one to post in it.
 */
public class CommunityTopicActivity extends BaseActivity {

    TextView title;
    TextView toolbarBack;
    /**
     * Its text and enabled state change once the join succeeds.
     */
    TextView join;
    Toolbar toolbar;

    private int topicId;
    private String topicName;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_community_topic);
        ButterKnife.bind(this);
        // Defaults to -1 when the intent has no "tid", and that value is still passed to the
        // fragment and the join request.
        topicId = getIntent().getIntExtra("tid", -1);
        topicName = getIntent().getStringExtra("tName");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        title.setText("#" + topicName + "#");
        findViewById(R.id.iv_community_topic_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic is handed on, so the new post is fixed to it.
                Intent intent = new Intent(CommunityTopicActivity.this, PostActivity.class);
                intent.putExtra("tid", topicId);
                intent.putExtra("tName", topicName);
                startActivity(intent);
            }
        });
        loadRootFragment(R.id.fl_community_topic, CommunityTopicFragment.newInstance(topicId));
    }

    /**
     * Handles the back and join texts by view id; back goes through the fragmentation library's
     * back handling.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.community_topi_toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.community_topic_toolbar_join:
                joinTopic();
                break;
        }
    }

    private void joinTopic() {
        CommunityService.getInstance().joinTopic(topicId, new Subscriber<ResponseState>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(CommunityTopicActivity.this, "加入失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ResponseState responseState) {
                // joinTopic hands the state on unchecked.
                if (responseState.getState() == 0) {
                    join.setText("已加入");
                    // Disabling the button keeps a second join from being sent from this screen.
                    join.setEnabled(false);
                    Toast.makeText(CommunityTopicActivity.this, "加入成功", Toast.LENGTH_SHORT).show();
                } else {
                    // Any nonzero state shows the server's own message.
                    Toast.makeText(CommunityTopicActivity.this, responseState.getStateMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
