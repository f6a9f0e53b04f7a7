/*
 * Shows one carousel image. newInstance stores the URL in the fragment's arguments, and
 * onCreateView inflates the page layout and hands that URL to PicassoUtil for loading into its
 * ImageView.
 */
package com.example.jsudn.carebenefit.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

/**
 * 图片轮播中的一页，显示一张图片
 */
public class PageImageFragment extends Fragment {

    /**
     * An empty public constructor is required because the system recreates fragments by
     * reflection; the state therefore travels in the arguments, not in constructor parameters.
     */
    public PageImageFragment() {

    }

    public static PageImageFragment newInstance(String imageUrl) {
        PageImageFragment fragment = new PageImageFragment();

        Bundle args = new Bundle();
        // Arguments survive recreation, and the key imageUrl read in onCreateView must match this
        // one exactly.
        args.putString("imageUrl", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_image, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        PicassoUtil.loadImage(getActivity(), getArguments().getString("imageUrl"), imageView);
        return view;
    }
}
