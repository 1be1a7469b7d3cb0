/*
 * Binds a list of NSDL report records into RecyclerView cards, one per record, and gives records
 * whose status is exactly "On Process" two action buttons. Each button posts the logged-in user's
 * id and login code, plus the record's id, to a server endpoint through the Android Networking
 * library. One button shows the returned status message in a toast. The other opens the returned
 * url in the NSDLWEB activity. The session manager and context that these callbacks use are taken
 * from the parent view in onCreateViewHolder, so they are set before any row is bound.
 */
package com.service.lsdigital.ui.report.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.service.lsdigital.R;
import com.service.lsdigital.ui.NSDLWEB;
import com.service.lsdigital.ui.report.NSDLREPORTMODEL;
import com.service.lsdigital.utils.Constrain;
import com.service.lsdigital.utils.SessionManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the list it is given and reads its size on each getItemCount call, so changes to that list
 * appear only when RecyclerView rebinds rows.
 */
public class NSDLREPORTADPTER extends RecyclerView.Adapter<NSDLREPORTADPTER.MyViewHolder> {
    /**
     * Replaced in onCreateViewHolder by the parent view's context, which the toasts and
     * startActivity in the click callbacks use.
     */
    Context context;

    Dialog dialog;
    /**
     * Looks up the eight labels and two buttons once per inflated row, so binding a recycled row
     * does not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ord_id,ur_name,txnNo,amount,mobile,nsdlmode,nsdltype,status;
        Button details_status,com_status;
        public MyViewHolder(View itemView) {
            super(itemView);
            ord_id=itemView.findViewById(R.id.ord_id);
            ur_name=itemView.findViewById(R.id.ur_name);
            txnNo=itemView.findViewById(R.id.txnNo);
            amount=itemView.findViewById(R.id.amount);
            mobile=itemView.findViewById(R.id.mobile);
            nsdlmode=itemView.findViewById(R.id.nsdlmode);
            nsdltype=itemView.findViewById(R.id.nsdltype);
            status=itemView.findViewById(R.id.status);
            details_status=itemView.findViewById(R.id.details_status);
            com_status=itemView.findViewById(R.id.com_status);

        }
    }
    private List<NSDLREPORTMODEL> nsdlreportmodels;
    public NSDLREPORTADPTER(List<NSDLREPORTMODEL> nsdlreportmodels, Context context) {
        this.nsdlreportmodels = nsdlreportmodels;
        this.context = context;
    }

    /**
     * Stays null until the first onCreateViewHolder call. Both click handlers read the login data
     * from it, which is safe only because a holder is always created before it is bound.
     */
    private SessionManager mSessionManager;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.nasdl_reoprt_view, parent, false);
        context = parent.getContext();
        mSessionManager = new SessionManager(context);

        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The click listeners below capture this record. Each bind installs new listeners, so a
        // recycled holder always acts on the record it currently shows.
        NSDLREPORTMODEL nsdlreportmodel = nsdlreportmodels.get(position);
        holder.ord_id.setText("Order Id :" + nsdlreportmodel.getOrder_id());
        holder.ur_name.setText("User Name :" + nsdlreportmodel.getUserName());
        holder.txnNo.setText("Transaction :" + nsdlreportmodel.getTxnNo());
        holder.amount.setText("Amount :" + nsdlreportmodel.getAmount());
        holder.mobile.setText("Mobile :" + nsdlreportmodel.getMobile());
        holder.nsdlmode.setText("Mode :" + nsdlreportmodel.getNsdlmode());
        holder.nsdltype.setText("Type :" + nsdlreportmodel.getNsdltype());
        holder.status.setText("Status :" + nsdlreportmodel.getStatus());
        // The match is exact and case-sensitive, so any other text, such as "on process", hides
        // the buttons. Both branches set visibility because holders are reused: without the else
        // branch, a row recycled from an "On Process" record would keep its buttons.
        if (nsdlreportmodel.getStatus().equals("On Process")){
            holder.details_status.setVisibility(View.VISIBLE);
            holder.com_status.setVisibility(View.VISIBLE);

        }
        else {
            holder.details_status.setVisibility(View.GONE);
            holder.com_status.setVisibility(View.GONE);

        }
        holder.details_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status request sends three form fields and reports the result only through a
                // toast.
                AndroidNetworking.post(Constrain.NSDL_PAN_STATUS)
                        .addBodyParameter("UserId", mSessionManager.getLoginData().getUserId())
                        .addBodyParameter("LoginCode", mSessionManager.getLoginData().getLoginCode())
                        .addBodyParameter("id", nsdlreportmodel.getId())
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {

                                try {
                                    // Either branch shows statusMsg, so the status value only
                                    // selects between two identical paths. If status or statusMsg
                                    // is missing, a JSONException is logged and no toast appears.
                                    if (response.getString("status").equals("success")){
                                        String msg=response.getString("statusMsg");
                                        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                                    }else{
                                        String msg=response.getString("statusMsg");
                                        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            @Override
                            public void onError(ANError anError) {

                                // Any request or response-parsing failure ends here with the same
                                // fixed message.
                                Toast.makeText(context, "Try after sometime", Toast.LENGTH_SHORT).show();
                            }
                        });


            }
        });

        holder.com_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The generate request uses the same three fields as the status request, but on
                // success it navigates instead of showing a toast.
                AndroidNetworking.post(Constrain.NSDL_PAN_GENARATE)
                        .addBodyParameter("UserId", mSessionManager.getLoginData().getUserId())
                        .addBodyParameter("LoginCode", mSessionManager.getLoginData().getLoginCode())
                        .addBodyParameter("id", nsdlreportmodel.getId())
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {

                                try {
                                    // On success the response must carry "url", which is handed to
                                    // NSDLWEB under the "url" extra. If that key is absent, the
                                    // JSONException is logged and nothing opens.
                                    if (response.getString("status").equals("success")){
                                        String url =response.getString("url");
                                        Intent goNSDL=new Intent(context,NSDLWEB.class);
                                        goNSDL.putExtra("url", url);
                                        context.startActivity(goNSDL);

                                    }else{
                                        String msg=response.getString("statusMsg");
                                        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            @Override
                            public void onError(ANError anError) {

                                Toast.makeText(context, "Try after sometime", Toast.LENGTH_SHORT).show();
                            }
                        });


            }
        });

    }
    @Override
    public int getItemCount() {
        return nsdlreportmodels.size();
    }
}
