/*
 * Shows a bottom-anchored dialog with three linked wheels for picking a province, a city and a
 * district, and keeps every pick in static fields of AddressDataLoader rather than in the dialog.
 * The public constructor inflates the layout, finds the views, registers the dialog as change
 * listener on all three wheels and fills them. A province change refills the city wheel at its
 * first item, which in turn refills the district wheel; a district change updates only the
 * district and its zipcode. OK posts the joined address and zipcode on the default EventBus, calls
 * the optional listener and dismisses; cancel only dismisses.
 */
package com.lanvilor.tao.ec.ware.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.address.OnWheelChangedListener;
import com.lanvilor.tao.ec.address.WheelView;
import com.lanvilor.tao.ec.address.adapter.ArrayWheelAdapter;
import com.lanvilor.tao.ec.address.d.AddressDataLoader;
import com.lanvilor.tao.ec.ware.model.KeyValuePair;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

/**
 * 省市区地址选择对话框
 */

@NBSInstrumented
public class AddressDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {

    public AddressSelectListener listener;
    private Activity activity;
    private Context context;
    private TextView okView;
    private TextView cancelView;
    /**
     * Field initializers run after the Dialog super constructor returns, so getLayoutInflater and
     * getContext already work here, and the private constructor body can use contentView.
     */
    private View contentView = getLayoutInflater().inflate(R.layout.address_dialog_v2, null);
    private WheelView provinceView;
    private WheelView cityView;
    private WheelView districtView;
    private TextView currentAddressView;
    private Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.quick_option_close);

    public AddressDialog(Activity activity, Context context) {
        // The private constructor runs first, so context and activity are still null inside it;
        // bindViews must follow it because it searches the already inflated contentView.
        this(context, R.style.quick_option_dialog);
        this.context = context;
        this.activity = activity;
        bindViews();
        // 地址选择器滚动监听
        bindWheelListeners();
        // 初始化地址
        initAddressData();
    }

    private AddressDialog(Context context, int themeResId) {
        super(context, themeResId);
        animation.setInterpolator(new LinearInterpolator());
        // Touches that reach the root view itself, not a child that handles them, close the
        // dialog; returning true consumes the event.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return true;
            }
        });
        super.setContentView(contentView);
    }

    private void bindViews() {
        provinceView = (WheelView) contentView.findViewById(R.id.id_province);
        cityView = (WheelView) contentView.findViewById(R.id.id_city);
        districtView = (WheelView) contentView.findViewById(R.id.id_district);
        cancelView = (TextView) contentView.findViewById(R.id.cancel_address);
        okView = (TextView) contentView.findViewById(R.id.ok_address);
        currentAddressView = (TextView) contentView.findViewById(R.id.current_address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Gravity and full display width are applied in onCreate, once the window exists; the
        // button listeners are attached here too, so they work from the first show.
        getWindow().setGravity(Gravity.BOTTOM);

        // 设置窗口的宽度为屏幕宽度
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = defaultDisplay.getWidth();
        getWindow().setAttributes(layoutParams);

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    /**
     * 地址选择器滚动监听
     */
    private void bindWheelListeners() {
        provinceView.addChangingListener(this);
        cityView.addChangingListener(this);
        districtView.addChangingListener(this);
    }

    /**
     * 初始化地址
     */
    private void initAddressData() {
        // In both branches the wheels are filled from AddressDataLoader's static arrays straight
        // after this check.
        if (AddressDataLoader.loaded) {
            System.out.println("网络数据已经缓存到本地");
        } else {
            AddressDataLoader.loadFromNetwork();
            System.out.println("本地没有缓存数据,获取网络数据");
        }
        provinceView.setViewAdapter(new ArrayWheelAdapter<String>(activity, AddressDataLoader.provinceNames));
        provinceView.setVisibleItems(7);
        cityView.setVisibleItems(7);
        districtView.setVisibleItems(7);
        // updateDistrictList sets the province and city and already calls updateCityList; the
        // second call refreshes the districts again from the city wheel's current item.
        updateDistrictList();
        updateCityList();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Runs the cascade: province change reloads cities and then districts, city change reloads
        // districts, district change sets the district name and zipcode. The label joins the three
        // names with no separator, so "A", "B" and "C" show as "ABC".
        if (wheel == provinceView) {
            //省份滚动切换事件回调,加载州市
            updateDistrictList();
        } else if (wheel == cityView) {
            //州市滚动切换事件回调,加载县区
            updateCityList();
        } else if (wheel == districtView) {
            //县区滚动切换事件回调,加载邮编
            AddressDataLoader.selectedDistrict = AddressDataLoader.districtMap.get(AddressDataLoader.selectedCity)[newValue];
            AddressDataLoader.selectedZipcode = AddressDataLoader.zipcodeMap.get(AddressDataLoader.selectedDistrict);
        }
        //展示当前选择的地址
        currentAddressView.setText(AddressDataLoader.selectedProvince + AddressDataLoader.selectedCity + AddressDataLoader.selectedDistrict);
    }

    /**
     * 根据选中的州市加载县区
     */
    private void updateCityList() {
        // Loads districts for the selected city: the city wheel's index picks selectedCity from
        // the province's city array; without such an array selectedCity keeps the value set
        // earlier.
        int currentItem = cityView.getCurrentItem();
        if (AddressDataLoader.cityMap.get(AddressDataLoader.selectedProvince) != null) {
            //当前选择的州市
            AddressDataLoader.selectedCity = AddressDataLoader.cityMap.get(AddressDataLoader.selectedProvince)[currentItem];
        }
        String[] districtNames = AddressDataLoader.districtMap.get(AddressDataLoader.selectedCity);
        if (districtNames == null) {
            // A one-entry blank array keeps the wheel non-empty, so index 0 below is valid.
            districtNames = new String[]{""};
        }
        districtView.setViewAdapter(new ArrayWheelAdapter<String>(activity, districtNames));
        //手动设置初始化选中项为0
        districtView.setCurrentItem(0);
        AddressDataLoader.selectedDistrict = districtNames[0];
        AddressDataLoader.selectedZipcode = AddressDataLoader.zipcodeMap.get(AddressDataLoader.selectedDistrict);
    }

    /**
     * 根据选中的省份加载州市
     */
    private void updateDistrictList() {
        // Loads cities for the selected province; nothing changes while provinceNames is null.
        int currentItem = provinceView.getCurrentItem();
        if (AddressDataLoader.provinceNames != null) {
            AddressDataLoader.selectedProvince = AddressDataLoader.provinceNames[currentItem];
            String[] cityAdapter = AddressDataLoader.cityMap.get(AddressDataLoader.selectedProvince);
            if (cityAdapter == null) {
                cityAdapter = new String[]{""};
            }
            cityView.setViewAdapter(new ArrayWheelAdapter<String>(activity, cityAdapter));
            // The city wheel is reset to 0 before updateCityList reads its current item, so
            // districts come from the first city.
            cityView.setCurrentItem(0);
            AddressDataLoader.selectedCity = cityAdapter[0];
            updateCityList();
        }
    }

    @Override
    public void onClick(View v) {
        // The trace engine enter and exit calls bracket the whole click handling.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.cancel_address:
                dismiss();
                break;
            case R.id.ok_address:
                // Subscribers on the default EventBus and the optional listener both receive the
                // same joined address and zipcode.
                EventBus.getDefault().post(new KeyValuePair(AddressDataLoader.selectedProvince + AddressDataLoader.selectedCity + AddressDataLoader
                        .selectedDistrict, AddressDataLoader.selectedZipcode));
                if (listener != null) {
                    listener.onAddressSelected(AddressDataLoader.selectedProvince + AddressDataLoader.selectedCity + AddressDataLoader
                            .selectedDistrict, AddressDataLoader.selectedZipcode);
                }
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showCurrentSelection() {
        // Joins province, city, district and zipcode with commas into a short toast.
        Toast.makeText(activity, "当前选中:" + AddressDataLoader.selectedProvince + "," + AddressDataLoader.selectedCity + "," + AddressDataLoader.selectedDistrict + "," + AddressDataLoader.selectedZipcode, Toast.LENGTH_SHORT).show();
    }

    public void setOnAddressSelectListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the OK button; add is the joined province, city and district names.
     */
    public interface AddressSelectListener {
        void onAddressSelected(String add, String zipcode);
    }

}
