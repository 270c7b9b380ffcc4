/*
 * Feeds a FragmentStatePagerAdapter with one PracticeUserResultDetailFragment per step entity in
 * the supplied list. The pager asks for pages on demand through getItem and sizes itself from
 * getCount, so each position maps straight to one list index.
 */
package com.pingan.course.module.practicepartner.pratice_detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pingan.course.module.practicepartner.pratice_detail.PracticeUserResultDetailFragment;
import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawStepEntity;

import java.util.List;

/**
 * 描述:     用户做题结果adapter
 */
public class PracticeUserResultDetailAdapter extends FragmentStatePagerAdapter {
    /**
     * Backing list read on every getCount and getItem call; it is kept by reference and is never
     * copied.
     */
    public List<PracticeUserDrawStepEntity> dataList;

    public PracticeUserResultDetailAdapter(FragmentManager fragmentManager, List<PracticeUserDrawStepEntity> dataList) {
        super(fragmentManager);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks getItem for a position until a
        // non-empty list is set.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so the index stays in range while the
        // list is unchanged.
        return PracticeUserResultDetailFragment.newInstance(dataList.get(position));
    }
}
