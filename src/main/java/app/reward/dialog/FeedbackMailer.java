/*
 * Lets the user send a feedback email, with a filled-in subject and a device report, through a
 * mail app of their choice. The constructor finds the activities that handle a SENDTO mailto:
 * intent and builds a four-column grid dialog of them. show() skips the dialog when there are zero
 * or one clients. sendEmail fills in the subject and version from PackageManager, builds the body
 * and starts the chosen package's activity. The adapter's click handler calls back into sendEmail
 * and dismisses the shared dialog, so the setters only count if called before the email is sent.
 */
package app.reward.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.android.util.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FeedbackMailer {

    /**
     * sendEmail compares subject against this static value to tell whether a caller has set a
     * subject of their own.
     */
    private static String defaultSubject = "Feedback";
    private ChooserDialog dialog;
    private Context context;
    private List<ApplicationInfo> apps;
    private String subject = defaultSubject;
    private boolean includeDeviceInfo = true;
    private String extraInfo;
    /**
     * Filled from PackageInfo on the first send while it is still empty; nothing else in this
     * class sets it.
     */
    private String versionName;
    private String email;

    public FeedbackMailer(Context context, String email) {
        this.context = context;
        this.email = email;

        // Runs in the constructor, so apps and dialog are ready before show() reads them.
        buildChooser();
    }

    private void sendEmail(Context context, String pckName, String emailAddress) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A version that is already stored is kept; only an empty one is filled in.
            if (TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(packageInfo.versionName)) {
                versionName = packageInfo.versionName;
            }
            // Only the unchanged default is replaced: a label "Steps" gives "Steps Feedback".
            // After that, subject no longer equals the default, so the name is added only once. A
            // labelRes with no resource throws Resources.NotFoundException, which is caught below
            // and leaves the subject as it is.
            if (defaultSubject.equals(subject)) {
                String name = context.getString(packageInfo.applicationInfo.labelRes);
                if (!TextUtils.isEmpty(name)) {
                    subject = String.format("%s %s", name, defaultSubject);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        String cpuAbi = "";
        // SUPPORTED_ABIS exists from API 21; older devices report the two older ABI fields
        // instead.
        if (Build.VERSION.SDK_INT >= 21) {
            cpuAbi = Arrays.toString(Build.SUPPORTED_ABIS);
        } else {
            cpuAbi = Build.CPU_ABI + ", " + Build.CPU_ABI2;
        }
        StringBuilder deiceInfo = new StringBuilder();

        // With device info turned off, the body holds only extraInfo, or is empty.
        if (includeDeviceInfo) {
            deiceInfo.append("applicationId: ").append(context.getPackageName()).append("\n");
            deiceInfo.append("").append("\n");
            deiceInfo.append("Manufacturer: ").append(Build.MANUFACTURER).append("\n");
            deiceInfo.append("Model: ").append(Build.MODEL).append("\n");
            deiceInfo.append("Release: ").append(Build.VERSION.RELEASE).append("\n");
            deiceInfo.append("CPU_ABI: ").append(cpuAbi).append("\n");
            deiceInfo.append("Channel: ").append("").append("\n");
            // versionName can still be null here if the lookup failed, in which case StringBuilder
            // appends the text null.
            deiceInfo.append("Version: ").append(versionName).append(".").append("").append("\n");
            // Install and update times need PackageInfo, so they are left out when the lookup
            // above failed.
            if (packageInfo != null) {
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm", Locale.ENGLISH);
                deiceInfo.append("firstInstallTime: ")
                        .append(sdf.format(new Date(packageInfo.firstInstallTime)))
                        .append("\n");
                deiceInfo.append("lastUpdateTime: ")
                        .append(sdf.format(new Date(packageInfo.lastUpdateTime)))
                        .append("\n");
            }
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            deiceInfo.append(extraInfo).append("\n");
        }

        // The same SENDTO mailto: intent that the clients were found by; a type would clear the
        // data.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + emailAddress));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, deiceInfo.toString());
        // NEW_TASK lets startActivity work when the context is not an Activity.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage sends the intent straight to the chosen client instead of opening the system
        // chooser.
        emailIntent.setPackage(pckName);
        // A failed start is only logged, and the user gets no message.
        try {
            context.startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildChooser() {

        // A bare mailto: URI matches apps that can write mail; MATCH_DEFAULT_ONLY keeps only
        // activities that accept implicit intents with the default category.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:"));
        final List<ResolveInfo> resolveList = context.getPackageManager()
                .queryIntentActivities(emailIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        apps = new ArrayList<>();
        // One entry per resolved activity, so an app with two matching activities shows up twice
        // in the grid.
        for (ResolveInfo ri : resolveList) {
            apps.add(ri.activityInfo.applicationInfo);
        }
        // Inflated with no parent because setContentView gives the dialog ownership of the view.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.email_chooser_layout, null, false);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new AppAdapter(context, apps));

        dialog = new ChooserDialog(context);
        dialog.setContentView(contentView);

    }

    public void show() {
        // With no mail client, a long toast shows the feedback address instead of sending
        // anything.
        if (apps.size() == 0) {
            Toast.makeText(context, "你没有安装邮件客户端，请发送反馈到" + email, Toast.LENGTH_LONG).show();
            return;
        }
        // With exactly one client, the mail is sent straight to it without showing the chooser.
        if (apps.size() == 1) {
            sendEmail(context, apps.get(0).packageName, email);
            return;
        }

        // If showing the dialog throws, the first client is used so the feedback still goes out.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            sendEmail(context, apps.get(0).packageName, email);
        }

    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setIncludeDeviceInfo(boolean includeDeviceInfo) {
        this.includeDeviceInfo = includeDeviceInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }


    /**
     * Holds the icon and label views of one grid cell; rootView receives the click listener.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView icon;
        TextView appName;

        AppViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = rootView.findViewById(R.id.icon);
            appName = rootView.findViewById(R.id.appName);
        }
    }


    /**
     * An inner, non-static class, so its click handler can reach the outer sendEmail, email and
     * dialog.
     */
    class AppAdapter extends RecyclerView.Adapter {

        private List<ApplicationInfo> apps;
        private Context context;
        private PackageManager packageManager;

        AppAdapter(Context context, List<ApplicationInfo> apps) {
            this.context = context;
            this.apps = apps;
            packageManager = context.getPackageManager();
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_email_layout,
                    parent, false);
            return new AppViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            // Icon and label are loaded from PackageManager again on every bind.
            appViewHolder.icon.setImageDrawable(apps.get(position).loadIcon(packageManager));
            appViewHolder.appName.setText(apps.get(position).loadLabel(packageManager));
            appViewHolder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the holder's adapter position when clicked rather than the position
                    // captured at bind time.
                    String pck = apps.get(holder.getAdapterPosition()).packageName;
                    sendEmail(context, pck, email);
                    dialog.dismiss();
                }
            });
        }
    }
}
