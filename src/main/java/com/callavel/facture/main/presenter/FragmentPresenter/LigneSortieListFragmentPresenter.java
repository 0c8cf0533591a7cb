/*
 * Backs the fragment that edits the LigneSortie lines of one Sortie, in the same way as the
 * LigneEntree presenter. Most listener methods pass straight through to a paged view model over
 * the ObjectBox store, which holds the lines being added, changed or removed. A validating update
 * first checks the subscription asynchronously while the view shows loading. The result, or an
 * error toast, a login redirect or the subscription screen, is then given back to the view. A
 * non-validating update reports to the view at once with a null response.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.base.usecase.config.caseconfig.UseCaseSubscriber;
import com.callavel.facture.app.Constants;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.adapter.LigneSortiePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.fragment.LigneSortieListFragmentView;
import com.callavel.facture.model.entity.LigneSortie;
import com.callavel.facture.model.entity.Sortie;
import com.callavel.facture.model.entity.object.TypeSortie;
import com.callavel.facture.model.viewModel.LigneSortiePagedViewModel;
import com.callavel.facture.usecase.main.CheckSubscriptionUseCase;

import io.objectbox.BoxStore;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.text.translate.UnicodeUnescaper;

import retrofit2.HttpException;

public class LigneSortieListFragmentPresenter extends BaseAbstractPresenter {
    /**
     * Set by Guice through field injection after the constructor returns; only updateSortie uses
     * it.
     */
    @Inject
    CheckSubscriptionUseCase checkSubscriptionUseCase;
    private BoxStore boxStore;
    private LigneSortiePagedViewModel ligneSortieViewModel;
    @Inject
    public LigneSortieListFragmentPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
        // Built once here and shared by every view attached to this presenter until destroy.
        ligneSortieViewModel = new LigneSortiePagedViewModel(boxStore);
    }

    @Override
    protected void onViewSet(View view) {
        // A view of any other type makes this cast throw ClassCastException.
        onViewSet((LigneSortieListFragmentView) view);
    }

    protected void onViewSet(LigneSortieListFragmentView view) {
        view.getListeners().set(View.OnReadyListener.class, () -> {
        });

        view.getListeners().set(LigneSortieListFragmentView.LigneSortieListFragmentViewListener.class, new LigneSortieListFragmentView.LigneSortieListFragmentViewListener() {


            @Override
            public Sortie initPagedData(LifecycleOwner lifecycleOwner, LigneSortiePagedRecyclerViewAdapter adapter, long sortieDejaSaisieId) {
                // The id of a Sortie already entered selects what initLiveData loads, and the
                // pages are observed only while the owner's lifecycle is active.
                ligneSortieViewModel.initLiveData(sortieDejaSaisieId).observe(lifecycleOwner, pagedList -> {
                    adapter.submitData(lifecycleOwner.getLifecycle(),pagedList);

                });
                // A positive id loads the existing Sortie, which may still be null if no object
                // has that id; zero or a negative id means a new sale, and null is returned.
                if (sortieDejaSaisieId>0) {
                    return boxStore.boxFor(Sortie.class).get(sortieDejaSaisieId);
                }
                return null;
            }

            @Override
            public List<LigneSortie> getNew() {
                // The view model supplies the list of new lines.
                return ligneSortieViewModel.getNew();
            }

            @Override
            public void deleteLigneSortie(LigneSortie ligneSortie, int position) {
                ligneSortieViewModel.remove(ligneSortie,position);
            }

            @Override
            public void addLigneSortie(LigneSortie ligneSortie) {
                ligneSortieViewModel.addLigneSortie(ligneSortie);
            }

            @Override
            public void updateLigneSortie(LigneSortie ligneSortie, int position) {
                ligneSortieViewModel.updateLigneSortie(ligneSortie, position);
            }

            @Override
            public Sortie saveNewSortie(TypeSortie.SORTIE_TYPE type_sortie, String libelle) {
               // The view model creates and saves the Sortie and returns it.
               return ligneSortieViewModel.saveNewSortie(type_sortie, libelle);
            }

            // Direct update path with no subscription check, unlike updateSortie below.
            @Override
            public Sortie doUpdateSortie(boolean estValidee, long id, String urlEnvoieFacture) {
                // Unlike the Entree version, the facture reference of a sale is passed too.
                return ligneSortieViewModel.updateSortie(estValidee,id,urlEnvoieFacture);
            }

            @Override
            public void updateSortie(boolean estValidee, String urlEnvoieFacture) {
                // The subscription check runs only when validating; otherwise the view receives
                // estValidee with a null response straight away.
                if (estValidee) {
                    // When no view is attached, a validating call is dropped silently.
                    if (hasView()) {
                        ((LigneSortieListFragmentView) getView()).showLoading();
                        checkSubscriptionUseCase.execute(new UseCaseSubscriber<String>() {
                            @Override
                            public void onSuccess(String response) {
                                // The view can detach while the check is running, so it is tested
                                // again before loading is hidden and the response is handed over.
                                if (hasView()) {
                                    ((LigneSortieListFragmentView) getView()).hideLoading();
                                    ((LigneSortieListFragmentView) getView()).onCheckSubscriptionResulte(estValidee, response);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (hasView()) {
                                    ((LigneSortieListFragmentView) getView()).hideLoading();
                                    // HTTP errors are split by status code: 400 shows the server
                                    // text, 302 opens login, and any other code gets the Erreur 03
                                    // toast; a non-HTTP throwable gets Erreur 04.
                                    if(throwable instanceof HttpException){
                                        HttpException error = (HttpException)throwable;
                                        // errorBody is read from the failed Retrofit response.
                                        ResponseBody errorBody = error.response().errorBody();
                                        if(error.code()==400) {//bad request
                                            try {
                                                // Java unicode escapes in the body become
                                                // characters, and the double quotes around the JSON
                                                // string are removed before the message is compared
                                                // or shown.
                                                String error_msg = new UnicodeUnescaper().translate(errorBody.string()).replace("\"", "");
                                                ((LigneSortieListFragmentView) getView()).showToast(error_msg);
                                                // Only these two exact texts open the subscription
                                                // screen after the toast.
                                                if(error_msg.equals("Aucun abonnement") || error_msg.equals("Abonnement expiré")){
                                                    ((LigneSortieListFragmentView) getView()).startSubscriptionActivity();
                                                }
                                            } catch (IOException e) {
                                                // If the body cannot be read, the IOException is
                                                // printed, and the user sees no message.
                                                e.printStackTrace();
                                            }
                                        }
                                        else if(error.code()==302){//redirect: back to login
                                            if(hasView()) {
                                                // The login screen is started from the view's
                                                // context.
                                                Constants.startLoginActivity(((LigneSortieListFragmentView) getView()).getContext(), false);
                                            }
                                        }
                                        else{
                                            ((LigneSortieListFragmentView) getView()).showToast("Erreur 03: "+throwable.getMessage());
                                        }
                                    }
                                    else {
                                        ((LigneSortieListFragmentView) getView()).showToast("Erreur 04: " + throwable.getMessage());
                                    }
                                }
                                else {
                                    // When the view is gone, the failure is only printed.
                                    throwable.printStackTrace();
                                }
                            }
                        });
                    }
                }
                else {
                    ((LigneSortieListFragmentView) getView()).onCheckSubscriptionResulte(estValidee,null);
                }
            }

            @Override
            public void invalidate() {
                // Forwarded to the view model's invalidate.
                ligneSortieViewModel.invalidate();

            }
        });
    }
    @Override
    public void destroy() {
        super.destroy();
        // The listener methods must not run after destroy, because they use this now null field.
        ligneSortieViewModel = null;
    }
}
