/*
 * Binds each JobDetail into a row of the jobdesc layout and turns its apply link and advert link
 * into buttons that open the link in another app. Each holder stores the two URLs of the job it
 * currently shows, and the click listeners read those fields at the moment of the tap. A button is
 * hidden whenever its link is an empty string.
 */
package com.norrerio.sarkarinaukri.view.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrerio.sarkarinaukri.Model.JobDetail;
import com.norrerio.sarkarinaukri.R;

import java.util.List;

public class JobdescAdapter extends RecyclerView.Adapter<JobdescAdapter.ViewHolderjob> {

    /**
     * The list is used as given for both the item count and binding, so any change to it must be
     * followed by a notify call.
     */
    List<JobDetail> arrayList;
    Context context;

    public JobdescAdapter(List<JobDetail> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolderjob onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jobdesc, parent, false);
        return new ViewHolderjob(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderjob myViewHolder, final int position) {

        JobDetail detail = arrayList.get(position);
        // The links live on the holder because holders are recycled; the listeners set below read
        // these fields on click, so a reused row opens the links of the job now bound to it.
        myViewHolder.apply_link=detail.getOnline_apply();
        myViewHolder.web_link=detail.getOfficial_adv();

        // Only the title is parsed as HTML, so markup in it shows as styled text while the other
        // fields are shown as plain strings.
        myViewHolder.title.setText(Html.fromHtml(detail.getTitle()));
        myViewHolder.pos.setText(detail.getPosition());
        myViewHolder.vacancy.setText(detail.getNo_of_vacancies());
        myViewHolder.qualification.setText(detail.getQualification());
        myViewHolder.loc.setText(detail.getLocation());
        myViewHolder.pay.setText(detail.getPay_scale());
        myViewHolder.age.setText(detail.getAge_limit());
        myViewHolder.last_date.setText(detail.getLast_date());



        // Visibility is set in both branches because a recycled row may still carry the state left
        // by a previous job.
        if(detail.getOnline_apply().equals("")){
            myViewHolder.apply.setVisibility(View.GONE);
        }else {
            myViewHolder.apply.setVisibility(View.VISIBLE);
        }

        if(detail.getOfficial_adv().equals("")){
            myViewHolder.off_adv.setVisibility(View.GONE);
        }else {
            myViewHolder.off_adv.setVisibility(View.VISIBLE);
        }

        // Listeners are reassigned on every bind, replacing those from the row's previous job.
        myViewHolder.apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW lets the system choose an app for the link. NEW_TASK allows the
                // start from a context that is not an Activity. When no app can handle the link,
                // startActivity throws and the catch shows a toast instead.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myViewHolder.apply_link));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {

                    Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show();

                }
            }
        });

        myViewHolder.off_adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myViewHolder.web_link));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {

                    Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show();

                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor.
        return arrayList.size();
    }

    /**
     * Holds the views of one row plus the two URLs of the job last bound to it.
     */
    public class ViewHolderjob extends RecyclerView.ViewHolder {

        TextView pos, title, qualification, vacancy, loc, pay, age, last_date, apply, off_adv;
        String apply_link,web_link;

        public ViewHolderjob(@NonNull View itemView) {
            super(itemView);

            apply = itemView.findViewById(R.id.apply);
            off_adv = itemView.findViewById(R.id.adv);
            pos = itemView.findViewById(R.id.pos);
            title = itemView.findViewById(R.id.title);
            qualification = itemView.findViewById(R.id.qualification);
            vacancy = itemView.findViewById(R.id.vacancy);
            loc = itemView.findViewById(R.id.loc);
            pay = itemView.findViewById(R.id.pay);
            age = itemView.findViewById(R.id.age);
            last_date = itemView.findViewById(R.id.last_date);
        }

    }
}
