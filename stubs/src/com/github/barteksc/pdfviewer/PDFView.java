/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer), which no registry
 * serves. A plain stand-in for the renderer: it draws no pages. load(), called on the main thread,
 * reads the whole document from the stream on a worker thread, counts its page objects
 * ("/Type /Page", not "/Pages"), and gives the count to the load listener on the main thread.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    private void load(final InputStream stream, final OnLoadCompleteListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int pages;
                try {
                    pages = countPages(stream);
                } catch (IOException e) {
                    // A document that cannot be read is not reported as loaded.
                    Log.e("PDFView", "load failed", e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.loadComplete(pages);
                        }
                    }
                });
            }
        }).start();
    }

    private static int countPages(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            stream.close();
        }
        // ISO-8859-1 keeps one char per byte, so binary streams do not disturb the match.
        Matcher matcher = PAGE_OBJECT.matcher(new String(out.toByteArray(), "ISO-8859-1"));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * Collects the load options; load() starts the loading. The page and gesture options belong to
     * the renderer and have nothing to act on here.
     */
    public class Configurator {

        private final InputStream stream;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public void load() {
            PDFView.this.load(stream, onLoadCompleteListener);
        }
    }
}
