/*
 * Shows service package bookings in a RecyclerView, with one card per ServiceModel and fourteen
 * labelled fields on each card. Each card's receipt button shows a non-cancellable progress
 * dialog. After three seconds the dialog closes and a browser page opens for the invoice, with the
 * booking identified by its id encoded as UTF-8 bytes in Base64. The context used for the dialog
 * and the intent is replaced in onCreateViewHolder by the parent view's context.
 */
package com.service.lsdigital.ui.report.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.R;
import com.service.lsdigital.ui.report.ServiceModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.MyViewHolder> {
    Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txnNo,packageId,packageName,serviceName,details,buyerName,userName,packageAmount;
        TextView payAmount,address,pinNo,bookingDate,bookingTime,status;
        Button recipt;
        public MyViewHolder(View itemView) {
            super(itemView);
            txnNo=itemView.findViewById(R.id.txnNo);
            packageId=itemView.findViewById(R.id.packageId);
            packageName=itemView.findViewById(R.id.packageName);
            serviceName=itemView.findViewById(R.id.serviceName);
            details=itemView.findViewById(R.id.details);
            buyerName=itemView.findViewById(R.id.buyerName);
            userName=itemView.findViewById(R.id.userName);
            packageAmount=itemView.findViewById(R.id.packageAmount);
            payAmount=itemView.findViewById(R.id.payAmount);
            address=itemView.findViewById(R.id.address);
            pinNo=itemView.findViewById(R.id.pinNo);
            bookingDate=itemView.findViewById(R.id.bookingDate);
            bookingTime=itemView.findViewById(R.id.bookingTime);
            status=itemView.findViewById(R.id.status);
            recipt=itemView.findViewById(R.id.recipt);
        }
    }


    /**
     * Kept as given by the caller; getItemCount and onBindViewHolder read it directly.
     */
    private ArrayList<ServiceModel> serviceModels;

    public ServiceAdapter(Context context, ArrayList<ServiceModel> serviceModels) {
        this.context = context;
        this.serviceModels = serviceModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.service_package_listview, parent, false);
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so that both the click listener and the delayed runnable can capture it.
        // Rebinding a holder replaces the listener, so the receipt always follows the row's
        // current booking.
        final ServiceModel serviceModel = serviceModels.get(position);
        holder.txnNo.setText("Transaction ID :" + serviceModel.getTransactionId());
        holder.packageId.setText("Package ID :" + serviceModel.getPackageId());
        holder.packageName.setText("Package Name :" + serviceModel.getPackageName());
        holder.serviceName.setText("Service Name :" + serviceModel.getServiceName());
        holder.details.setText("Details :" + serviceModel.getDetails());
        holder.buyerName.setText("Buyer Name :" + serviceModel.getBuyerName());
        holder.userName.setText("User Name :" + serviceModel.getUserName());
        holder.packageAmount.setText("Package Amount :" + serviceModel.getPackageAmount());
        holder.payAmount.setText("Pay Amount :" + serviceModel.getPayAmount());
        holder.address.setText("Address :" + serviceModel.getAddress());
        holder.pinNo.setText("Pin Code :" + serviceModel.getPinNo());
        holder.bookingDate.setText("Date :" + serviceModel.getBookingDate());
        holder.bookingTime.setText("Time :" + serviceModel.getBookingTime());
        // The status label shows the admin status field of the model.
        holder.status.setText("Status :" + serviceModel.getAdminStatus());


        holder.recipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is created for each tap. Because setCancelable(false) blocks
                // dismissal by back press or an outside touch, the dialog stays up until the
                // runnable cancels it.
                final ProgressDialog progress = new ProgressDialog(context);
                progress.setTitle("Downloading");
                progress.setMessage("Please wait Downloading File.....");
                progress.setCancelable(false);
                progress.show();

                Runnable progressRunnable = new Runnable() {

                    @Override
                    public void run() {
                        progress.cancel();
                        // The id is read when the runnable runs, three seconds after the tap, not
                        // at the moment of the tap.
                        String ids = serviceModel.getId();
                        byte[] idByte = new byte[0];
                        try {
                            // UTF-8 is a charset that every Java platform must support, so the
                            // rethrow below is not expected to run.
                            idByte = ids.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        // For example, the id "12" becomes the bytes 0x31 0x32 and encodes to
                        // "MTI=". With the DEFAULT flag, the encoder also ends its output with a
                        // line break.
                        String base64EncodedString = Base64.encodeToString(idByte, Base64.DEFAULT);
                        // ACTION_VIEW with an https Uri lets the system pick an app that handles
                        // web links.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/dashboard/customer/print-csc-invoice?_i="+base64EncodedString));
                        context.startActivity(browserIntent);
                    }
                };

                // The no-argument Handler binds to the looper of the thread running onClick, which
                // is the main thread, so run() can dismiss the dialog and start an activity. The
                // dialog's lifetime is this fixed 3000 ms delay and is not tied to any transfer.
                Handler pdfConversionHandler = new Handler();
                pdfConversionHandler.postDelayed(progressRunnable, 3000);
            }
        });
    }
    @Override
    public int getItemCount() {
        return serviceModels.size();
    }
}
