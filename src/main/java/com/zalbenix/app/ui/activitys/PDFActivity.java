/*
 * Shows a PDF fetched from the URL in the PDF_URL intent extra. When a network is available,
 * initData shows a loading dialog and downloads on a new thread. An HTTP 200 stream is handed to
 * the PDF view on the main thread, and its load-complete callback closes the dialog. Any other
 * status, or an IOException, closes the dialog with a network toast instead.
 */
package com.zalbenix.app.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.util.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PDFActivity extends BaseActivity {


    @BindView(R.id.pdf_fragment)
    PDFView mPDFView;

    @BindView(R.id.tv_center)
    TextView tvTitle;

    @Override
    public void injectComponent(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The title is fixed, and nothing from the intent changes it.
        tvTitle.setText("白皮书");

    }

    @OnClick(R.id.img_back)
    void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initData() {

        // Without a network only the toast is shown: the dialog never opens and nothing is
        // fetched.
        if(!NetworkUtils.isNetworkAvailable(context)){
            showToast(R.string.check_net_connection);
        }else{
           showLoadingDialog("正在加载...");
            // Read on the main thread and held final so the background thread can use it.
            final String pdfUrl = getIntent().getStringExtra("PDF_URL");
           new Thread(new Runnable() {
               @Override
               public void run() {
                   // A failed download ends the loading dialog with a message.
                   Runnable failed = new Runnable() {
                       @Override
                       public void run() {
                           dismissLoadingDialog();
                           showToast(R.string.check_net_connection);
                       }
                   };
                   try {
                       // A malformed URL throws MalformedURLException, an IOException, and so ends
                       // in the same failure path.
                       URL url = new URL(pdfUrl);
                       HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                       conn.setRequestMethod("GET");
                       conn.setDoInput(true);
                       // Connecting or reading for longer than 10000 ms throws
                       // SocketTimeoutException, also an IOException.
                       conn.setConnectTimeout(10000);
                       conn.setReadTimeout(10000);
                       conn.connect();

                       // Only HTTP 200 leads to loading the stream, on the main thread, which owns
                       // the view. The loading dialog is then dismissed in the load-complete
                       // callback below.
                       if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                           final InputStream is = conn.getInputStream();
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   // The view is unbound when the screen closed during the download.
                                   if (mPDFView == null) {
                                       return;
                                   }
                                   // Opens on the first page (0), scrolls vertically by swipe and
                                   // allows double-tap. dismissLoadingDialog runs once the
                                   // document has loaded, and nbPages is unused.
                                   mPDFView.fromStream(is).defaultPage(0).onLoad(new com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener() {
                                       @Override
                                       public void loadComplete(int nbPages) {
                                           dismissLoadingDialog();
                                       }
                                   }).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).load();
                               }
                           });
                       } else {
                           // On a non-200 status the connection is closed and the failure Runnable
                           // runs on the main thread.
                           conn.disconnect();
                           runOnUiThread(failed);
                       }
                   } catch (IOException e) {
                       e.printStackTrace();
                       runOnUiThread(failed);
                   }
               }
           }).start();

        }

    }


}
