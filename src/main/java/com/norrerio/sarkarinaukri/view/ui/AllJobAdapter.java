/*
 * Shows job entries, one all_job_row per entry. A tapped entry's post list reaches the next screen
 * through shared preferences rather than the Intent. The list is read as given: getItemCount and
 * onBindViewHolder both index it directly.
 */
package com.norrerio.sarkarinaukri.view.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrerio.sarkarinaukri.Model.NaukriList;
import com.norrerio.sarkarinaukri.R;

import java.util.List;

/**
 * One row per job entry. A tap stores the entry's details as JSON in SharedPreferences
 * "job_desc", key "detail", where JobDesc reads them, and opens JobDesc.
 */
public class AllJobAdapter extends RecyclerView.Adapter<AllJobAdapter.ViewHolder> {

    /**
     * The constructor's list, used as is rather than copied.
     */
    List<NaukriList> arrayList;
    /**
     * Needed both to reach the job_desc preferences and to start JobDesc.
     */
    Context context;

    public AllJobAdapter(List<NaukriList> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the row keeps parent-based layout params while RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_job_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener can capture it. A new listener is set on every bind, so a
        // recycled row opens the entry it now shows.
        final NaukriList job = arrayList.get(position);
        holder.title.setText(job.getTitle());
        holder.description.setText(job.getDescription());
        holder.created_on.setText(job.getCreated_on());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply updates the in-memory preferences at once, so JobDesc started on the next
                // line already reads this entry's posts. The whole list is stored as one JSON
                // array, for example [] for an entry with no posts.
                context.getSharedPreferences("job_desc", Context.MODE_PRIVATE).edit()
                        .putString("detail", new Gson().toJson(job.getJobDetail())).apply();
                context.startActivity(new Intent(context, JobDesc.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up each text view once per row, so binding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, description, created_on;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            created_on = itemView.findViewById(R.id.created_on);
        }
    }
}
