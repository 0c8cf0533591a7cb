/*
 * Stand-in for AndroidPdfViewer's PDFView, which no registry here serves: a View that renders nothing.
 * fromFile(file)...load() keeps the file and calls the load callback with the number of page objects
 * found in it, or the error callback when it cannot be read.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private File file;
    private int spacing;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public interface OnLoadCompleteListener {
        void loadComplete(int nbPages);
    }

    public interface OnErrorListener {
        void onError(Throwable t);
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private int spacing;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            PDFView.this.spacing = spacing;
            byte[] bytes = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(bytes);
            } catch (IOException e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            // The page count comes from counting "/Type /Page" markers in the raw bytes, not from
            // a PDF renderer as in the library, so it can differ for files whose objects sit in
            // compressed streams.
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            Matcher page = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(text);
            int pages = 0;
            while (page.find()) {
                pages++;
            }
            // Callbacks run synchronously inside load() on the calling thread, and nothing is ever
            // drawn; the library decodes the document in the background and reports later.
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
        }
    }
}
