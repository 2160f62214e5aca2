/*
 * Shows the user's profile and lets each row change one field in memory. initContent loads the row
 * through currentUserInfo and the birthday from the preferences, then fills the views.
 * onViewClicked sends each row to a picker, a dialog or a child screen. Their results land in
 * userInfoBean, birthday and the matching view; the head picture and the description come back
 * through onActivityResult. Only the save case writes them: insertOrReplace stores the bean, a
 * non-null birthday goes to the preferences, and the screen closes.
 */
package com.lanvilor.tao.user.userset;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.util.glideutils.GlideCircleTransform;

import java.util.Calendar;
import java.util.Locale;

/**
 * 个人资料: the user's head picture, name, sex, description and birthday. Each row edits its
 * value; 保存 keeps them (the user's row, the birthday in the preferences), so they show again.
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell a picked image apart from an edited
     * description.
     */
    private static final int REQUEST_HEAD = 1;
    private static final int REQUEST_DESC = 2;
    /**
     * Choices for the sex dialog; the index of the choice tapped is used to read the stored text
     * back out of this array.
     */
    private static final String[] SEXES = {"男", "女"};

    @BindView(R.id.user_info_toolbar)
    Toolbar userInfoToolbar;
    @BindView(R.id.tv_user_info_head)
    TextView tvUserInfoHead;
    @BindView(R.id.iv_see_more_head)
    ImageView ivSeeMoreHead;
    @BindView(R.id.iv_user_info_head)
    ImageView ivUserInfoHead;
    @BindView(R.id.tv_user_info_name)
    TextView tvUserInfoName;
    @BindView(R.id.iv_see_more_name)
    ImageView ivSeeMoreName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_info_sex)
    TextView tvUserInfoSex;
    @BindView(R.id.iv_see_more_sex)
    ImageView ivSeeMoreSex;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_user_info_desc)
    TextView tvUserInfoDesc;
    @BindView(R.id.iv_see_more_desc)
    ImageView ivSeeMoreDesc;
    @BindView(R.id.tv_user_desc)
    TextView tvUserDesc;
    @BindView(R.id.activity_user_info)
    LinearLayout activityUserInfo;
    @BindView(R.id.tv_user_info_brith)
    TextView tvUserInfoBrith;
    @BindView(R.id.iv_see_more_brith)
    ImageView ivSeeMoreBrith;
    @BindView(R.id.tv_user_brith)
    TextView tvUserBrith;
    @BindView(R.id.rl_user_info_brith)
    RelativeLayout rlUserInfoBrith;
    @BindView(R.id.tv_user_info_img)
    TextView tvinfoimg;
    @BindView(R.id.userinfo_post_rv)
    RecyclerView rv;
    @BindView(R.id.tv_user_face)
    TextView tvuserInforule;
    @BindView(R.id.person_info_save)
    TextView save;

    /**
     * Working copy of the user's row; every edit updates it, and only the save case writes it to
     * the database.
     */
    private UserInfoBean userInfoBean;
    /**
     * Birthday as zero-padded year-month-day text joined by "-". Null means none is known: the
     * save case then skips storing it, and chooseBirthday opens on a default date.
     */
    private String birthday;

    /**
     * The signed-in user's row (login keeps one), or a new one when there is none.
     */
    static UserInfoBean currentUserInfo() {
        // With no filter, unique() gives the table's row, or null when the table is empty; the
        // fallback bean means callers never receive null.
        UserInfoBean bean = DBUtil.getUserInfoBeanDao().queryBuilder().build().unique();
        return bean == null ? new UserInfoBean() : bean;
    }

    @Override
    protected void initContent() {
        // ButterKnife.bind must follow setContentView so the @BindView fields find their views;
        // every later line reads those fields.
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // An empty title keeps the toolbar from showing the activity label once it becomes the
        // action bar.
        userInfoToolbar.setTitle("");
        setSupportActionBar(userInfoToolbar);
        userInfoToolbar.setNavigationIcon(R.drawable.activity_back);
        userInfoToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // Loaded before the views are filled, because showHead and the setText calls below read
        // it.
        userInfoBean = currentUserInfo();
        birthday = PreferenceHelper.getInstance().getString("birthday");
        showHead();
        tvUserName.setText(userInfoBean.getName());
        tvUserSex.setText(userInfoBean.getSex());
        tvUserDesc.setText(userInfoBean.getDesc());
        tvUserBrith.setText(birthday);
    }

    private void showHead() {
        // Loads whatever header text the bean holds, shows the loading drawable meanwhile and
        // crops to a circle; it runs again after a new picture is picked.
        Glide.with(this).load(userInfoBean.getHeader())
                .apply(new RequestOptions().placeholder(R.drawable.loading).transform(new GlideCircleTransform()))
                .into(ivUserInfoHead);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info_head:
                // Opens an image picker; the chosen content Uri comes back to onActivityResult
                // under REQUEST_HEAD.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_HEAD);
                break;
            case R.id.rl_user_info_name:
                editName();
                break;
            case R.id.rl_user_info_sex:
                chooseSex();
                break;
            case R.id.rl_user_info_desc:
                // Passes the current description so the editor starts from it; the edited text
                // returns under REQUEST_DESC.
                startActivityForResult(new Intent(this, UserInfoDescActivity.class)
                        .putExtra("desc", userInfoBean.getDesc()), REQUEST_DESC);
                break;
            // The birthday row and its arrow both open the date picker.
            case R.id.rl_user_info_brith:
            case R.id.iv_see_more_brith:
                chooseBirthday();
                break;
            case R.id.rl_user_info_face:
                startActivity(new Intent(this, PersonInfoRuleActivity.class));
                break;
            case R.id.person_info_save:
                // insertOrReplace writes the row whether it was loaded or freshly created by
                // currentUserInfo.
                DBUtil.getUserInfoBeanDao().insertOrReplace(userInfoBean);
                // When the birthday is null (none loaded or picked), the stored value is left as
                // it is.
                if (birthday != null) {
                    PreferenceHelper.getInstance().putString("birthday", birthday);
                }
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                break;
        }
    }

    private void editName() {
        final EditText nameEdit = new EditText(this);
        nameEdit.setText(userInfoBean.getName());
        new AlertDialog.Builder(this)
                .setTitle("昵称")
                .setView(nameEdit)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, and empty or blank input is ignored, so the old name stays.
                        String name = nameEdit.getText().toString().trim();
                        if (!name.isEmpty()) {
                            userInfoBean.setName(name);
                            tvUserName.setText(name);
                        }
                    }
                })
                .show();
    }

    private void chooseSex() {
        // Preselects the stored sex: "女" gives index 1, and any other value, null included, gives
        // index 0.
        int checked = "女".equals(userInfoBean.getSex()) ? 1 : 0;
        new AlertDialog.Builder(this)
                .setTitle("性别")
                .setSingleChoiceItems(SEXES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes SEXES. The dialog closes on the first tap, with no confirm
                        // step.
                        userInfoBean.setSex(SEXES[which]);
                        tvUserSex.setText(SEXES[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void chooseBirthday() {
        Calendar calendar = Calendar.getInstance();
        // Default when no birthday is known: January 1 of the year twenty years before the current
        // one, as Calendar months count from 0.
        int year = calendar.get(Calendar.YEAR) - 20;
        int month = 0;
        int day = 1;
        if (birthday != null) {
            // Reads the same "-"-joined text that onDateSet writes. A month part of "05" becomes
            // 4, because the picker's months are 0-based.
            String[] parts = birthday.split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]) - 1;
            day = Integer.parseInt(parts[2]);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int y, int m, int d) {
                // Turns the month back to 1-based and zero-pads it, so month 4 and day 8 become
                // "-05-08", the shape the parser above expects.
                birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d);
                tvUserBrith.setText(birthday);
            }
        }, year, month, day).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or editor, or one returning no data, leaves the bean untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The Uri is kept as text in the bean and shown at once; it is stored only by the save
        // row.
        if (requestCode == REQUEST_HEAD && data.getData() != null) {
            userInfoBean.setHeader(data.getData().toString());
            showHead();
        } else if (requestCode == REQUEST_DESC) {
            // The editor has already trimmed this text; it replaces the old description even when
            // empty.
            userInfoBean.setDesc(data.getStringExtra("desc"));
            tvUserDesc.setText(userInfoBean.getDesc());
        }
    }
}
