/*
 * Fills process-wide static lookups for a province-city-district picker, either from a network
 * region list or from a bundled XML asset. Both paths walk a three-level tree and build the same
 * structures: an array of province names, a map from province to its city names, a map from city
 * to its district names, and a map from district name to zipcode. Both also preset the selected
 * province, city, district and zipcode to the first entry of each level, so the picker opens with
 * a default. Neither loader clears the maps, so a later load overwrites keys but leaves keys it
 * does not repeat.
 */
package com.lanvilor.tao.ec.address.d;

import android.app.Activity;
import android.content.res.AssetManager;

import com.lanvilor.tao.ec.address.b.CityModel;
import com.lanvilor.tao.ec.address.b.DistrictModel;
import com.lanvilor.tao.ec.address.b.ProvinceModel;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.entity.AddressList;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import rx.Subscriber;

/**
 * 地址联网获取
 */

public class AddressDataLoader {

    /**
     * Keyed by province name, each value holding that province's city names in source order; two
     * provinces with the same name share one entry, and the later one wins.
     */
    public static Map<String, String[]> cityMap = new HashMap<>();
    /**
     * Keyed by city name alone, not by province, so a city name that appears in two provinces
     * keeps only the district list of the last one loaded.
     */
    public static Map<String, String[]> districtMap = new HashMap<>();
    /**
     * Maps district name to zipcode string; like districtMap it is keyed by name alone, so a
     * district name repeated across cities keeps the last zipcode written.
     */
    public static Map<String,String> zipcodeMap= new HashMap<>();
    /**
     * Province names in source order; item i of the dialog's province wheel is index i here. Null
     * until a load has filled it.
     */
    public static String[] provinceNames;
    public static String selectedProvince;
    public static String selectedCity;
    /**
     * District and zipcode start as empty strings, not null; the dialog treats an empty zipcode as
     * nothing chosen and closes without posting.
     */
    public static String selectedDistrict = "";
    public static String selectedZipcode ="" ;
    /**
     * Set only by a network load whose state is 0; the dialog checks it to skip re-fetching. The
     * asset loader never sets it.
     */
    public static boolean loaded = false;

    /**
     * Starts an asynchronous fetch and returns at once; the maps are filled later, when onNext
     * runs, so a caller reading them right after this call may still find them empty.
     */
    public static void loadFromNetwork(){
        Subscriber<AddressList> subscriber = new Subscriber<AddressList>() {
            @Override
            public void onNext(AddressList addressList) {
                handleList(addressList);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure is only printed; loaded stays as it was, so a dialog opened later will
                // fetch again.
                e.printStackTrace();
            }

            public void handleList(AddressList addressList){
                // State 0 counts as success; any other state leaves every map and selection
                // unchanged.
                if (addressList.getState()==0){
                    loaded = true;
                    // Preselects the first province, and the first city and district only when
                    // those lists are non-empty, so the picker opens on real entries.
                    selectedProvince = addressList.getData().get(0).getRegionName();
                    List<AddressList.DataBean.TwoRegionBean> cities = addressList.getData().get(0).getTwoRegion();
                    if(cities!=null &&!cities.isEmpty()){
                        selectedCity = cities.get(0).getRegionName();
                        List<AddressList.DataBean.TwoRegionBean.ThreeRegionBean> districts = cities.get(0).getThreeRegion();
                        if(districts!=null &&!districts.isEmpty()){
                            selectedDistrict = districts.get(0).getRegionName();
                            // Concatenating with an empty string turns the region code into a
                            // string, so both loaders store zipcodes as strings.
                            selectedZipcode =  districts.get(0).getRegionCode()+"";
                        }
                    }

                    // Sized to the response's province count, with index i matching index i of the
                    // data list.
                    provinceNames = new String[addressList.getData().size()];
                    // 省份
                    for (int i=0;i<addressList.getData().size();i++){
                        provinceNames[i] = addressList.getData().get(i).getRegionName();
                        // 城市
                        List<AddressList.DataBean.TwoRegionBean> cityList = addressList.getData().get(i).getTwoRegion();
                        // The nested lists are sized with no null check, so each province and city
                        // in a successful response must carry a list, even an empty one.
                        String[] cityNames = new String[cityList.size()];
                        for(int j=0;j<cityList.size();j++){
                            cityNames[j] = cityList.get(j).getRegionName();
                            // 区县
                            List<AddressList.DataBean.TwoRegionBean.ThreeRegionBean> districtlist = cityList.get(j).getThreeRegion();
                            String[] districtNames = new String[districtlist.size()];
                            DistrictModel[] districtArray = new DistrictModel[districtlist.size()];
                            for(int k=0;k<districtlist.size();k++){
                                //区县对象初始化
                                DistrictModel dm = new DistrictModel(districtlist.get(k).getRegionName(),districtlist.get(k).getRegionCode()+"");
                                // Zipcodes are recorded while walking the districts, keyed by
                                // district name.
                                zipcodeMap.put(districtlist.get(k).getRegionName(),districtlist.get(k).getRegionCode()+"");
                                districtArray[k] = dm;
                                districtNames[k] = dm.getName();
                            }
                            // 城市-区县，加载到districtMap中，key为城市名称，值为存储该市所有区县名称的数组
                            districtMap.put(cityNames[j], districtNames);
                        }
                        // 省份-城市，加载到cityMap中。key为省份的名称，值为存储该省所有城市名称的数组
                        cityMap.put(addressList.getData().get(i).getRegionName(),cityNames);

                    }
                }


            }
        };

        LogisticsApi.getInstance().fetchAddressList(subscriber);
    }


    //加载资源文件，并和loadFromNetwork方法一样，加载到对应的Map中
    public static void loadFromAssets(Activity act){
        // Runs synchronously on the caller's thread and parses the whole asset before returning.
        // It builds the same structures and defaults as loadFromNetwork, but zipcodes come
        // straight from the XML attributes.
        AssetManager asset = act.getAssets();
        try {
            // 获取解析资源文件的SAX解析
            InputStream input = asset.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            ProvinceXmlHandler handler = new ProvinceXmlHandler();
            // The handler gathers the whole tree during parse, so getProvinces is only read once
            // parse has returned.
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinces = handler.getProvinces();
            // 初始数据，默认显示
            if(provinces!=null&&!provinces.isEmpty()){
                selectedProvince = provinces.get(0).getName();
                List<CityModel> cities = provinces.get(0).getCities();
                if(cities!=null&&!cities.isEmpty()){
                    selectedCity = cities.get(0).getName();
                    List<DistrictModel> districts = cities.get(0).getDistricts();
                    if(districts!=null&&!districts.isEmpty()){
                        selectedDistrict = districts.get(0).getName();
                        selectedZipcode = districts.get(0).getZipcode();
                    }
                 }
            }
            // getProvinces returns the handler's own list, which starts empty, so an asset with no
            // province elements yields a zero-length provinceNames.
            provinceNames = new String[provinces.size()];
            // 省份
            for (int i=0;i<provinces.size();i++){
                provinceNames[i] = provinces.get(i).getName();
                // 城市
                List<CityModel> cityList = provinces.get(i).getCities();
                String[] cityNames = new String[cityList.size()];
                for(int j=0;j<cityList.size();j++){
                    cityNames[j] = cityList.get(j).getName();
                    // 区县
                    List<DistrictModel> districtlist = cityList.get(j).getDistricts();
                    String[] districtNames = new String[districtlist.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtlist.size()];
                    for(int k=0;k<districtlist.size();k++){
                        //区县对象初始化
                        DistrictModel dm = new DistrictModel(districtlist.get(k).getName(),districtlist.get(k).getZipcode());
                        zipcodeMap.put(districtlist.get(k).getName(),districtlist.get(k).getZipcode());
                        districtArray[k] = dm;
                        districtNames[k] = dm.getName();
                    }
                    // 城市-区县，加载到districtMap中，key为城市名称，值为存储该市所有区县名称的数组
                    districtMap.put(cityNames[j], districtNames);
                }
                // 省份-城市，加载到cityMap中。key为省份的名称，值为存储该省所有城市名称的数组
                cityMap.put(provinces.get(i).getName(),cityNames);
            }

        } catch (Throwable e) {
            // Throwable is caught, so a missing file or malformed XML only prints a stack trace
            // and keeps whatever had been written before the failure.
            e.printStackTrace();
        }
    }
 }
