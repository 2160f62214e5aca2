/*
 * Shows a form that either adds a new delivery address or edits an existing one, depending on the
 * type argument given to newInstance (0 adds, 1 prefills the form and edits). onCreate unpacks the
 * arguments, and onCreateView binds and fills the views. The region field is filled only when an
 * AddressSelectedEvent arrives over EventBus; AddressDialog is the screen opened for picking it.
 * Save builds the request maps from the current field text and sends them through LogisticsApi. On
 * success it posts AddressChangedEvent, which ManageDeliveryAddressFragment answers by reloading
 * its list, and then leaves the screen.
 */
package com.lanvilor.tao.ec.address.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.address.c.AddressChangedEvent;
import com.lanvilor.tao.ec.address.c.AddressSelectedEvent;
import com.lanvilor.tao.ec.address.d.AddressDataLoader;
import com.lanvilor.tao.ec.address.dialog.AddressDialog;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.entity.AddressStatusEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

@NBSInstrumented
public class AddressFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fields bound by ButterKnife in onCreateView; they are only valid between that bind and
     * binder.unbind in onDestroyView.
     */
    @BindView(R.id.back_address)
    ImageView backAddress;
    @BindView(R.id.toolbar_address)
    TextView toolbarAddress;
    @BindView(R.id.toolbar_address_save)
    TextView toolbarAddressSave;
    @BindView(R.id.toolbar_myOrder)
    RelativeLayout toolbarMyOrder;
    @BindView(R.id.get_good_person)
    AppCompatEditText getGoodPerson;
    @BindView(R.id.phone)
    AppCompatEditText phone;
    @BindView(R.id.please_change_location)
    AppCompatEditText pleaseChangeLocation;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.please_chose_location_all)
    EditText pleaseChoseLocationAll;
    @BindView(R.id.address_next)
    ImageView addressNext;
    Unbinder binder;

    /**
     * Mode from the type argument: 0 adds and 1 edits; with any other value the save button does
     * nothing.
     */
    private int addressType;
    /**
     * Receiver being edited; 0 means none, and then no receiverId or reciverId entry is put in the
     * request maps.
     */
    private long receiverId;
    private String areaName;
    private String address;
    private String consignee;
    private String phoneNumber;
    /**
     * Region code of the address being edited; submitUpdateAddress sends it as regionId when no
     * new region was picked.
     */
    private String regionCode;
    /**
     * Region chosen in the picker, set by onEventMainThread(AddressSelectedEvent); it stays 0
     * until a pick arrives.
     */
    private long regionId;
    /**
     * The request maps are fields, so a second save reuses them and overwrites the same keys
     * rather than starting empty.
     */
    Map<String,String> addressParams=new HashMap<>();
    Map<String, Long> regionIdParams = new HashMap<>();
    Map<String, Long> receiverParams = new HashMap<>();
    /**
     * Packs the form mode and, for editing, the existing address values into the arguments Bundle,
     * under the same keys that onCreate reads back.
     */
    public static AddressFragment newInstance(int type,long receiverId,String areaName,String address,String consignee,
                                              String phone,String regionCode){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putLong("receiverId",receiverId);
        bundle.putString("areaName",areaName);
        bundle.putString("address",address);
        bundle.putString("consignee",consignee);
        bundle.putString("phone",phone);
        bundle.putString("regionCode",regionCode);
        AddressFragment fragment =new AddressFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }
    public AddressFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must already be set, so the fragment has to come from newInstance.
        addressType = getArguments().getInt("type");
        receiverId = getArguments().getLong("receiverId");
        areaName = getArguments().getString("areaName");
        address = getArguments().getString("address");
        consignee = getArguments().getString("consignee");
        phoneNumber = getArguments().getString("phone");
        regionCode = getArguments().getString("regionCode");
        // The region picker reads the loaded region data, so it is fetched before the picker opens.
        if (!AddressDataLoader.loaded) {
            AddressDataLoader.loadFromNetwork();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_address_v2, null);
        binder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so region picks are only received
        // while the view exists.
        EventBus.getDefault().register(this);
        // The region field takes no focus and no typed input, so its text can only come from the
        // picker event.
        pleaseChangeLocation.setFocusable(false);
        pleaseChangeLocation.setInputType(InputType.TYPE_NULL);
        // In edit mode the form starts from the values passed to newInstance.
        if (addressType == 1){
            getGoodPerson.setText(consignee);
            phone.setText(phoneNumber);
            pleaseChangeLocation.setText(areaName);
            pleaseChoseLocationAll.setText(address);
        }
        initListeners();
        return view;
    }

    /**
     * 监听器
     */
    private void initListeners() {
        addressNext.setOnClickListener(this);
        backAddress.setOnClickListener(this);
        pleaseChangeLocation.setOnClickListener(this);
        toolbarAddressSave.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch(view.getId()){
            case R.id.back_address:
                onBackPressedSupport();
                break;
            case R.id.toolbar_address_save:
                // Only add mode runs validateInput; edit mode submits the fields as they stand.
                if (addressType == 0){
                    if (validateInput()){
                        submitNewAddress();
                    }
                }else {
                    if (addressType == 1){
                        submitUpdateAddress();
                    }
                }
                break;
            case R.id.please_change_location:
                // Hides the soft keyboard that another field may have opened before the picker
                // dialog covers the screen.
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                showRegionPicker();
                break;
            case R.id.address_next:
                showRegionPicker();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onBackPressedSupport() {
        _mActivity.onBackPressedSupport();
        return true;
    }

    /**
     * 判断是否是空字符串
     */
    private boolean validateInput() {
        if (pleaseChangeLocation.getEditableText().toString().isEmpty()){
            Toast.makeText(getContext(), "地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pleaseChoseLocationAll.getEditableText().toString().isEmpty()){
            Toast.makeText(getContext(), "地址详情不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (getGoodPerson.getEditableText().toString().isEmpty()){
            Toast.makeText(getContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isValidPhone(phone.getEditableText().toString())){
            Toast.makeText(getContext(), "手机号格式有误", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // 弹出地址选择框
    private void showRegionPicker() {

        AddressDialog dialog = new AddressDialog(getActivity(), getContext());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 判断手机号
     */
    public static boolean isValidPhone(String phone) {
        // Needs exactly 11 digits, a leading 1 and a second digit from 3 to 9, because matches
        // tests the whole string: 13912345678 passes, while 12912345678 and 1391234567 fail. A
        // null or empty value returns false before matches runs.
        return (TextUtils.isEmpty(phone)) ? false : phone.matches("[1][3-9]\\d{9}");
    }

    /**
     * Runs on the main thread for each AddressSelectedEvent. It keeps regionId for the request and
     * writes the three names with single spaces between them, so A, B and C become "A B C " with a
     * trailing space.
     */
    public void onEventMainThread(AddressSelectedEvent event) {
        String province = event.getProvince();
        String city = event.getCity();
        String district = event.getDistrict();
        regionId = event.getRegionId();

        pleaseChangeLocation.setText(province+" "+city+" "+district+" ");
    }

    /**
     * 提交新地址数据
     */
    public void submitNewAddress() {
        addressParams.put("areaName", pleaseChangeLocation.getEditableText().toString());
        addressParams.put("address", pleaseChoseLocationAll.getEditableText().toString());
        addressParams.put("consignee", getGoodPerson.getEditableText().toString());
        addressParams.put("phone", phone.getEditableText().toString());
        // regionId and receiverId go in a separate Long map, while the text fields go as strings.
        regionIdParams.put("regionId", regionId);
        if (receiverId != 0) {
            regionIdParams.put("receiverId", receiverId);
        }
        // Only a state of 0 counts as success; any other state, or an error, leaves the screen
        // open, and errors are only printed.
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                onResult((AddressStatusEntity) o);
            }
            public void onResult(AddressStatusEntity status) {
                if (status.getState() == 0) {
                    EventBus.getDefault().post(new AddressChangedEvent());
                    // Add mode closes the current activity through AppManager, while edit mode
                    // pops back through onBackPressedSupport.
                    AppManager.getInstance().finishCurrentActivity();
                }
            }
        };

        LogisticsApi.getInstance().addAddress(subscriber, AuthTokenUtil.getAuthHeaders(), addressParams, regionIdParams);
    }

    /**
     * 修改地址数据提交
     */
    public void submitUpdateAddress() {
        addressParams.put("areaName", pleaseChangeLocation.getEditableText().toString());
        addressParams.put("address", pleaseChoseLocationAll.getEditableText().toString());
        addressParams.put("consignee", getGoodPerson.getEditableText().toString());
        addressParams.put("phone", phone.getEditableText().toString());
        // A region picked while editing replaces the one the address had.
        addressParams.put("regionId", regionId != 0 ? String.valueOf(regionId) : regionCode);
        if (receiverId != 0) {
            // The key here is reciverId, not the receiverId key used by submitNewAddress; the id
            // is also passed as its own argument to updateAddress.
            receiverParams.put("reciverId", receiverId);
        }

        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                onResult((AddressStatusEntity) o);
            }
            public void onResult(AddressStatusEntity status) {
                if (status.getState() == 0) {
                    EventBus.getDefault().post(new AddressChangedEvent());
                    onBackPressedSupport();
                }
            }
        };
        LogisticsApi.getInstance().updateAddress(subscriber, AuthTokenUtil.getAuthHeaders(), receiverId, addressParams, receiverParams);
    }
}
