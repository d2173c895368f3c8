/*
 * Fragment whose whole view is a RecyclerView made in code. update reads the entries through
 * TabungDatabaseTabOne, sorts them by Info's own ordering and swaps in a fresh adapter. It runs
 * when the view is made and again whenever SecondActivity selects the page.
 */
package com.design.khoi.marimenabung.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.design.khoi.marimenabung.Database.TabungDatabaseTabOne;
import com.design.khoi.marimenabung.Recycler.Log.Info;
import com.design.khoi.marimenabung.Recycler.Log.LogRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Log page: the deposits and withdrawals of the tabung in the "_idDb" argument, by date. Its
 * page title is the "title1" argument.
 */
public class TabLog extends Fragment implements Updateable {
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // recyclerView must be set before this call, since update writes into it.
        update();
        return recyclerView;
    }

    @Override
    public String getTitle() {
        return getArguments().getString("title1");
    }

    @Override
    public void update() {
        ArrayList<Info> log = new TabungDatabaseTabOne(getActivity()).fetchLog(getArguments().getString("_idDb"));
        // Needed because fetchLog lists all deposits before all withdrawals.
        Collections.sort(log);
        recyclerView.setAdapter(new LogRecyclerAdapter(getActivity(), log));
    }
}
