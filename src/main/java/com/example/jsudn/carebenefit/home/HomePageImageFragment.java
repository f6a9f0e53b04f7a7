/*
 * Single banner page that shows one LampEntity's picture and, when tapped, opens that entity's url
 * in WebActivity with its title. newInstance stores the entity in the arguments, and onCreateView
 * reads it back from there. A value given to setData before the view exists is therefore
 * overwritten, while a later setData changes only the click target.
 */
package com.example.jsudn.carebenefit.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.home.LampEntity;
import com.example.jsudn.carebenefit.news.WebActivity;
import com.example.jsudn.carebenefit.tools.PicassoUtil;

public class HomePageImageFragment extends Fragment {

    LampEntity lampEntity;
    /**
     * A public no-argument constructor lets the framework recreate the fragment; its state comes
     * back through the arguments.
     */
    public HomePageImageFragment() {

    }

    public static HomePageImageFragment newInstance(LampEntity lampEntity) {
        HomePageImageFragment fragment = new HomePageImageFragment();

        Bundle args = new Bundle();
        // Kept in the arguments so the entity survives fragment recreation.
        args.putParcelable("lampEntity",lampEntity);
        fragment.setArguments(args);
        return fragment;
    }

    public void setData(LampEntity lampEntity){
        this.lampEntity = lampEntity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_image,container,false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // Needs arguments: a fragment made with the bare constructor and no arguments gets null
        // from getArguments() and throws here.
        lampEntity = getArguments().getParcelable("lampEntity");
        if(lampEntity != null) {
            PicassoUtil.loadImage(getActivity(), lampEntity.getPic(), imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no entity, a tap does nothing.
                if(lampEntity != null) {
                    WebActivity.newIntent(getActivity(), lampEntity.getUrl(),lampEntity.getTitle());
                }
            }
        });
        return view;
    }
}
