/*
 * Shows DayRecord rows in a RecyclerView, each giving the day's name and its progress as a whole
 * percent. The adapter keeps a reference to the caller's list, so later changes to that list
 * appear only after the caller notifies the adapter.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannera.weightloss.fitnessappin30days.jh5.R;

import java.util.List;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.Holder> {
    private final List<DayRecord> days;

    public DayAdapter(List<DayRecord> days) {
        this.days = days;
    }

    /**
     * Looks up both text views once per row view, so binding does no view lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, progress;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.dayName);
            progress = view.findViewById(R.id.dayProgress);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DayRecord day = days.get(position);
        holder.name.setText(day.name);
        // The int cast truncates, so 99.9 shows as "99%".
        holder.progress.setText((int) day.progress + "%");
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
