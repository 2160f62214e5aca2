/*
 * Shows one text view filled from the inherited argument bundle's "Interge" string. The layout is
 * inflated without a parent, so the root's XML layout params are not applied.
 */
package com.lanvilor.tao.community.emotion.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;

public class EmotionDemoFragment extends BaseEmotionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(R.layout.fragment_demo, null);
        TextView text = (TextView) view.findViewById(R.id.tv);
        String integer = args.getString("Interge");
        text.setText(integer);
        return view;
    }
}
