/*
 * One full-screen image page of the intro pager: the image resource and whether this is the last
 * page travel in the arguments set by newInstance and are read back in onCreateView. Only the last
 * page shows the button that opens MainActivity, stores isFirst as 1 and closes the hosting
 * activity.
 */
package com.example.jsudn.carebenefit.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.example.jsudn.carebenefit.R;

import miuyongjun.utillibrary.SPUtils;

public class ImageFragment extends Fragment {
    /**
     * Values go into the arguments rather than fields, so they survive the system recreating the
     * fragment.
     */
    public static ImageFragment newInstance(int imageResId, boolean isLast) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("img", imageResId);
        bundle.putBoolean("isLast",isLast);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);

        ImageView photoView = (ImageView) view.findViewById(R.id.imageView);
        Button right_now = (Button) view.findViewById(R.id.right_now);

        boolean isLast = getArguments().getBoolean("isLast",false);

        right_now.setVisibility(isLast ? View.VISIBLE : View.GONE);

        // A missing argument gives 0, and a 0 id clears the background instead of showing an
        // image.
        int imageRes = getArguments().getInt("img", 0);
        photoView.setBackgroundResource(imageRes);

        right_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MainActivity.class));
                SPUtils.put(getActivity(),"isFirst",1);
                // Finishing the intro after starting MainActivity keeps Back from returning to it.
                getActivity().finish();
            }
        });



        return view;
    }
}
