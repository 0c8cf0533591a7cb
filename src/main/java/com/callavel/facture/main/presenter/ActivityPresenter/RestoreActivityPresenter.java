/*
 * Restores the local database from a server backup. The view's restore action shows a loading
 * indicator and runs the restore use case. The HTTP response is sorted by status code into a
 * server error message, a file overwrite or a generic failure. Request errors and I/O failures
 * during the write both end, when a view is attached, with the loading indicator hidden and a
 * toast on the view.
 */
package com.callavel.facture.main.presenter.ActivityPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.base.usecase.config.caseconfig.UseCaseSubscriber;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.contract.activity.RestoreActivityView;
import com.callavel.facture.usecase.main.RestoreUseCase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.text.translate.UnicodeUnescaper;

import retrofit2.Response;

public class RestoreActivityPresenter extends BaseAbstractPresenter {
    RestoreUseCase restoreUseCase;

    @Inject
    public RestoreActivityPresenter(RestoreUseCase restoreUseCase, AppEventBus appEventBus) {
        super(appEventBus);
        this.restoreUseCase = restoreUseCase;
    }


    /**
     * Downloads a backup and writes it over the local database file. A 400 response shows the
     * server's error text, a 200 response writes the body if the screen is still open, and any
     * other code shows a generic server error.
     */
    private void doRestore() {
        // The subscriber receives the raw retrofit Response, so HTTP status codes reach onSuccess
        // and are checked by hand rather than arriving as errors.
        restoreUseCase.execute(new UseCaseSubscriber<Response<ResponseBody>>() {
            @Override
            public void onError(Throwable e) {
                // Reached when the request itself fails; the exception message becomes the toast
                // text.
                super.onError(e);
                if (hasView()) {
                    ((RestoreActivityView) getView()).showLoading(false);
                    ((RestoreActivityView) getView()).showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Response<ResponseBody> response) {
                try {
                    if (response.code() == 400) {
                        if (hasView()) {
                            String errorResponse = null;
                            try {
                                errorResponse = new UnicodeUnescaper().translate(
                                        response.errorBody().string()).replace("\"", "");
                                ((RestoreActivityView) getView()).showToast(errorResponse);
                            } catch (IOException e) {
                                // If the error body cannot be read, a fixed French message is
                                // shown instead, and the loading indicator is still hidden
                                // afterward.
                                e.printStackTrace();
                                ((RestoreActivityView) getView()).showToast("Erreur de restauration");
                            }
                            ((RestoreActivityView) getView()).showLoading(false);
                        }
                    } else if (response.code() == 200 && hasView()) {
                        // The 200 branch also requires a view, because the target path is built
                        // from the view's context; a 200 without a view falls to the last else,
                        // which shows nothing either.
                        ResponseBody responseBody = response.body();
                        // The restored backup replaces the local ObjectBox database file
                        File file = new File(((RestoreActivityView) getView()).getContext().getFilesDir(), "objectbox/objectbox/data.mdb");
                        // FileOutputStream truncates the existing file, so the downloaded bytes
                        // fully replace the previous database contents. It is closed in all cases.
                        try (FileOutputStream outputStream = new FileOutputStream(file)) {
                            // bytes() loads the whole body into memory before writing; an
                            // IOException from it or from the stream jumps to the outer catch.
                            IOUtils.write(responseBody.bytes(), outputStream);
                        }
                        // On this path the view only gets RestoreSuccess, after the file has been
                        // fully written and closed.
                        if (hasView()) {
                            ((RestoreActivityView) getView()).RestoreSuccess();
                        }
                    } else {
                        // Any status other than 200 or 400 ends here; for example, a 500 shows
                        // "Erreur 023: Serveur".
                        if (hasView()) {
                            ((RestoreActivityView) getView()).showLoading(false);
                            ((RestoreActivityView) getView()).showToast("Erreur 023: Serveur");
                        }
                    }

                } catch (IOException e) {
                    // Covers failures while reading the success body or writing the database file.
                    e.printStackTrace();
                    if (hasView()) {
                        ((RestoreActivityView) getView()).showLoading(false);
                        ((RestoreActivityView) getView()).showToast("Impossible d'ecrire la restoration");
                    }
                }


            }
        });
    }


    @Override
    protected void onViewSet(View view) {
        onViewSet((RestoreActivityView) view);
    }

    protected void onViewSet(RestoreActivityView view) {
        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {
            }
        });

        view.getListeners().set(RestoreActivityView.RestoreActivityViewListener.class, new RestoreActivityView.RestoreActivityViewListener() {
            @Override
            public void restore() {
                // The loading indicator needs a view, but doRestore runs either way, since its
                // callbacks check hasView themselves.
                if (hasView()) {
                    ((RestoreActivityView) getView()).showLoading(true);
                }
                doRestore();
            }

        });
    }


}
