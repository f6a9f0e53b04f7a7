/*
 * Shows a bottom sheet with one row per title, each with an optional subtitle, and reports the
 * tapped row to the caller. The row data are built first. Then the sheet's RecyclerView is wired
 * to an adapter and a touch listener, and the cancel button gets its handler. A row tap closes the
 * sheet before calling back, while cancel only closes it.
 */
package com.example.jsudn.carebenefit.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.BottomViewAdapter;
import com.example.jsudn.carebenefit.bean.BottomViewEntity;

import java.util.ArrayList;
import java.util.List;

public class BottomView {


    public interface setOnItemClick{
         void click(View view,int position);
    }





    /**
     * Titles-only form: it passes no subtitles, so every row gets an empty subtitle.
     */
    public static void showDialog(Context mContext, String[] strings,setOnItemClick mItemClick){
        showDialog(mContext,strings,null,mItemClick);
    }

    public static void showDialog(Context mContext, String[] strings,String[] subTitle,setOnItemClick mItemClick){

        List<BottomViewEntity> mBottomViewData = new ArrayList<>();
        // When subTitle is given it is read at every title index, so it needs at least as many
        // entries as strings. Null entries in either array become empty text: titles {A, B} with
        // subtitles {null, x} give rows (A, "") and (B, x).
        for (int i = 0; i < strings.length; i++) {
            BottomViewEntity bottomViewEntity = new BottomViewEntity();
            bottomViewEntity.setTitle(strings[i]==null?"":strings[i]);
            bottomViewEntity.setSubTitle(subTitle!=null?(subTitle[i]!=null?subTitle[i]:""):"");
            mBottomViewData.add(bottomViewEntity);
        }

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        // Inflated with no parent because the sheet takes the view as its content through
        // setContentView below.
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.bottom_item_view, null);
        RecyclerView recyclerView = (RecyclerView) viewDialog.findViewById(R.id.recyclerView);
        BottomViewAdapter bottomViewAdapter = new BottomViewAdapter(mBottomViewData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(bottomViewAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                bottomSheetDialog.dismiss();
                // The index passed on is the tapped row's position, the same index as its title in
                // strings.
                mItemClick.click(view, i);

            }
        });
        TextView textViewCanle = (TextView) viewDialog.findViewById(R.id.cancel);
        bottomSheetDialog.setContentView(viewDialog);
        bottomSheetDialog.show();

        textViewCanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

    }
}
