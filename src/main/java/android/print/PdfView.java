package android.print;

import android.app.Activity;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Prints a loaded WebView to a PDF file. It sits in android.print because the layout and write
 * callbacks of PrintDocumentAdapter have no public constructor in the SDK.
 */
public class PdfView {

    /**
     * Lays out the page on A4 and writes every page to directory/fileName; callback gets the file
     * path, or null when the layout or the write fails.
     */
    public static void createWebPrintJob(Activity activity, WebView webView, File directory, String fileName, Function1<String, Unit> callback) {
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(fileName);
        adapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                File file = new File(directory, fileName);
                try {
                    ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                    adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            try {
                                descriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            callback.invoke(file.getAbsolutePath());
                        }

                        @Override
                        public void onWriteFailed(CharSequence error) {
                            callback.invoke(null);
                        }
                    });
                } catch (IOException e) {
                    callback.invoke(null);
                }
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                callback.invoke(null);
            }
        }, null);
    }
}
