/*
 * Bottom-anchored dialog with three linked wheels for choosing a province, city and district from
 * the loader's static lookups. Construction inflates the layout, finds the wheels, registers this
 * dialog as their change listener and fills them, first starting a network load if none has
 * succeeded. Turning a wheel rewrites the loader's shared selection fields and refreshes the
 * wheels below it: a province change refills the cities, which then refill the districts.
 * Confirming posts an AddressSelectedEvent on the default EventBus with the current selection and
 * the zipcode parsed as a long.
 */
package com.lanvilor.tao.ec.address.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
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
import com.lanvilor.tao.ec.address.c.AddressSelectedEvent;
import com.lanvilor.tao.ec.address.d.AddressDataLoader;

import de.greenrobot.event.EventBus;

/**
 * 地址选择对话框(三级联动)
 *
 */
public class AddressDialog extends Dialog implements View.OnClickListener,OnWheelChangedListener {


    private Context context;
    private Activity activity;
    public OnAddressSelectedListener listener;

    private View contentView;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private TextView cancelView;
    private TextView okView;
    private TextView currentAddressView;

    private Animation animation;


    public interface OnAddressSelectedListener{
        void onAddressSelected(String provice, String city);
    }


    /**
     * Chains to the private constructor, which inflates contentView, so the view lookups, listener
     * binding and data fill that follow can rely on it.
     */
    public AddressDialog(final Activity activity, Context context) {
        this(context,R.style.quick_option_dialog);
        this.context = context;
        this.activity = activity;
        initViews();
        bindWheels();
        initData();

    }

    private AddressDialog(Context context, int theme) {
        super(context, theme);
        contentView = getLayoutInflater().inflate(R.layout.address_dialog_v2, null);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.quick_option_close);
        animation.setInterpolator(new LinearInterpolator());
        // A touch handled by the root view itself dismisses the dialog and is reported as
        // consumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        super.setContentView(contentView);
    }

    private void initViews() {

        provinceWheel = (WheelView) contentView.findViewById(R.id.id_province);
        cityWheel = (WheelView) contentView.findViewById(R.id.id_city);
        districtWheel = (WheelView) contentView.findViewById(R.id.id_district);
        cancelView = (TextView) contentView.findViewById(R.id.cancel_address);
        okView = (TextView) contentView.findViewById(R.id.ok_address);
        currentAddressView = (TextView) contentView.findViewById(R.id.current_address);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Stretches the window to the full display width.
        layoutParams.width = display.getWidth();
        window.setAttributes(layoutParams);



        // The click targets already exist from initViews in the constructor, so they can be wired
        // here.
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);

    }

    private void bindWheels(){
        // add listener
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
    }

    private void initData() {
        // The network load is asynchronous, so on a first open the wheels are filled from whatever
        // the maps hold at this moment, and provinceNames may still be null.
        if (AddressDataLoader.loaded) {
            System.out.println("网络数据已经缓存到本地");
        }else {
            AddressDataLoader.loadFromNetwork();
            System.out.println("本地没有缓存数据,获取网络数据");
        }

        //地址选择初始化
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, AddressDataLoader.provinceNames));
        // 设置可见条目数量
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        // updateDistricts reads the selectedProvince that updateCities sets, so cities are
        // refreshed first.
        updateCities();
        updateDistricts();
    }


    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateDistricts() {
        // The city wheel's index picks from the selected province's city array, so the wheel and
        // that array must share the same order and length.
        int cCurrent = cityWheel.getCurrentItem();
        // Nothing to show until the region data has loaded.
        if (AddressDataLoader.cityMap.get(AddressDataLoader.selectedProvince) == null) {
            return;
        }
        // The name at the wheel position replaces any selectedCity default the loader set.
        AddressDataLoader.selectedCity = AddressDataLoader.cityMap.get(AddressDataLoader.selectedProvince)[cCurrent];
        String[] areas = AddressDataLoader.districtMap.get(AddressDataLoader.selectedCity);

        // A city with no district entry gets one blank item, so the wheel still shows a row.
        if (areas == null) {
            areas = new String[] { "" };
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, areas));
        districtWheel.setCurrentItem(0);
        AddressDataLoader.selectedDistrict = areas[0];
        // Choosing the first district resets the zipcode from zipcodeMap; a name missing from the
        // map gives null, which the confirm check treats as empty.
        AddressDataLoader.selectedZipcode = AddressDataLoader.zipcodeMap.get(AddressDataLoader.selectedDistrict);
    }


    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities()
    {
        int pCurrent = provinceWheel.getCurrentItem();

        // Nothing is filled while provinceNames is null, as it is before any load has finished.
        if (AddressDataLoader.provinceNames != null) {
            AddressDataLoader.selectedProvince = AddressDataLoader.provinceNames[pCurrent];
            String[] areas = AddressDataLoader.cityMap.get(AddressDataLoader.selectedProvince);

            if (areas == null) {
                areas = new String[] { "" };
            }
            cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, areas));
            // Resetting to item 0 keeps the city index inside the new, possibly shorter, city
            // array before updateDistricts reads it.
            cityWheel.setCurrentItem(0);
            AddressDataLoader.selectedCity = areas[0];
            updateDistricts();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_address:
                dismiss();
                break;
            case R.id.ok_address:
                // Before the region data has loaded no district is chosen.
                if (android.text.TextUtils.isEmpty(AddressDataLoader.selectedZipcode)) {
                    dismiss();
                    break;
                }
                // Long.parseLong throws on anything but a plain decimal number, so zipcodes from
                // both loaders must be digits only.
                EventBus.getDefault().post(new AddressSelectedEvent(AddressDataLoader.selectedProvince
                        ,AddressDataLoader.selectedCity,AddressDataLoader.selectedDistrict, Long.parseLong(AddressDataLoader.selectedZipcode)));
                dismiss();
                break;
        }
    }

    private void showSelected(){
        Toast.makeText(activity,"当前选中:"+AddressDataLoader.selectedProvince+","+AddressDataLoader.selectedCity
                +","+ AddressDataLoader.selectedDistrict+","+ AddressDataLoader.selectedZipcode, Toast.LENGTH_SHORT).show();

    }

    public void setListener(AddressDialog.OnAddressSelectedListener listener){
        this.listener = listener;
    }


    /**
     * 滑轮滚动出结果的响应
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are told apart by identity: a province change cascades through updateCities into
        // updateDistricts, and a city change only refreshes the districts.
        if (wheel == provinceWheel)
        {
            updateCities();
        }
        else if (wheel == cityWheel)
        {
            updateDistricts();
        }
        else if (wheel == districtWheel)
        {
            // A district change needs no refresh, only new district and zipcode values looked up
            // by the wheel position.
            AddressDataLoader.selectedDistrict = AddressDataLoader.districtMap.get(AddressDataLoader.selectedCity)[newValue];
            AddressDataLoader.selectedZipcode = AddressDataLoader.zipcodeMap.get(AddressDataLoader.selectedDistrict);
        }
        // The label joins the three names with no separator, so province A, city B and district C
        // show as ABC.
        currentAddressView.setText(AddressDataLoader.selectedProvince+AddressDataLoader.selectedCity+ AddressDataLoader.selectedDistrict);
    }

}
