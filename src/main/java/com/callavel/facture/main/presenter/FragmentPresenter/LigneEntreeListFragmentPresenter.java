/*
 * Backs the fragment that edits the LigneEntree lines of one Entree. Most listener methods forward
 * straight to a paged view model over the ObjectBox store, which keeps the lines being added,
 * changed or removed. Validating an entry first runs an asynchronous subscription check: the
 * presenter shows loading, executes CheckSubscriptionUseCase and reports the answer to the view
 * through onCheckSubscriptionResulte. When the check fails, the presenter instead shows the error,
 * opens the login screen or opens the subscription screen. A non-validating update skips the check
 * and reports to the view at once with a null response.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.base.usecase.config.caseconfig.UseCaseSubscriber;
import com.callavel.facture.app.Constants;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.adapter.LigneEntreePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.fragment.LigneEntreeListFragmentView;
import com.callavel.facture.model.entity.Entree;
import com.callavel.facture.model.entity.LigneEntree;
import com.callavel.facture.model.entity.object.TypeEntree;
import com.callavel.facture.model.viewModel.LigneEntreePagedViewModel;
import com.callavel.facture.usecase.main.CheckSubscriptionUseCase;

import io.objectbox.BoxStore;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.text.translate.UnicodeUnescaper;

import retrofit2.HttpException;

public class LigneEntreeListFragmentPresenter extends BaseAbstractPresenter {
    /**
     * Guice injects this field after the constructor returns, so the constructor cannot use it; it
     * is first used in updateEntree.
     */
    @Inject
    CheckSubscriptionUseCase checkSubscriptionUseCase;
    private BoxStore boxStore;
    private LigneEntreePagedViewModel ligneEntreeViewModel;
    @Inject
    public LigneEntreeListFragmentPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
        // One view model per presenter, reused across every view attached until destroy.
        ligneEntreeViewModel = new LigneEntreePagedViewModel(boxStore);
    }

    @Override
    protected void onViewSet(View view) {
        // A view of any other type makes this cast throw ClassCastException.
        onViewSet((LigneEntreeListFragmentView) view);
    }

    protected void onViewSet(LigneEntreeListFragmentView view) {
        view.getListeners().set(View.OnReadyListener.class, () -> {
        });

        view.getListeners().set(LigneEntreeListFragmentView.LigneEntreeListFragmentViewListener.class, new LigneEntreeListFragmentView.LigneEntreeListFragmentViewListener() {


            @Override
            public Entree initPagedData(LifecycleOwner lifecycleOwner, LigneEntreePagedRecyclerViewAdapter adapter, long entreeDejaSaisieId) {
                // The id of an Entree already entered is passed to initLiveData, and the pages are
                // observed for the owner's lifecycle.
                ligneEntreeViewModel.initLiveData(entreeDejaSaisieId).observe(lifecycleOwner, pagedList -> {
                    adapter.submitData(lifecycleOwner.getLifecycle(),pagedList);

                });
                // Only positive ids are looked up in the Entree box; zero or a negative id means
                // there is no existing entry, and null is returned. Box.get also returns null when
                // no object has that id.
                if (entreeDejaSaisieId>0) {
                    return boxStore.boxFor(Entree.class).get(entreeDejaSaisieId);
                }
                return null;
            }

            @Override
            public List<LigneEntree> getNew() {
                // The view model supplies the list of new lines.
                return ligneEntreeViewModel.getNew();
            }

            @Override
            public void deleteLigneEntree(LigneEntree ligneEntree, int position) {
                ligneEntreeViewModel.remove(ligneEntree,position);
            }

            @Override
            public void addLigneEntree(LigneEntree ligneEntree) {
                ligneEntreeViewModel.addLigneEntree(ligneEntree);
            }

            @Override
            public void updateLigneEntree(LigneEntree ligneEntree, int position) {
                ligneEntreeViewModel.updateLigneEntree(ligneEntree, position);
            }

            @Override
            public Entree saveNewEntree(TypeEntree.ENTREE_TYPE type_entree, String libelle) {
               // The new Entree is built and saved by the view model and returned to the caller.
               return ligneEntreeViewModel.saveNewEntree(type_entree, libelle);
            }

            @Override
            public Entree doUpdateEntree(boolean estValidee, String urlEnvoieFacture) {
                // Direct update path with no subscription check; updateEntree below is the checked
                // path, which only reports back to the view.
                return ligneEntreeViewModel.updateEntree(estValidee,urlEnvoieFacture);
            }

            @Override
            public void updateEntree(boolean estValidee, String commentaire) {
                // Only validation needs the subscription check; otherwise the view is answered at
                // once with a null response.
                if (estValidee) {
                    // With no view attached, a validating call does nothing at all.
                    if (hasView()) {
                        ((LigneEntreeListFragmentView) getView()).showLoading();
                        checkSubscriptionUseCase.execute(new UseCaseSubscriber<String>() {
                            @Override
                            public void onSuccess(String response) {
                                // The view may have gone away before the use case answers, so it
                                // is checked again before loading is hidden.
                                if (hasView()) {
                                    ((LigneEntreeListFragmentView) getView()).hideLoading();
                                    ((LigneEntreeListFragmentView) getView()).onCheckSubscriptionResulte(estValidee, commentaire, response);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (hasView()) {
                                    ((LigneEntreeListFragmentView) getView()).hideLoading();
                                    // HTTP failures are sorted by status code; any other throwable
                                    // gets the Erreur 04 toast, and HTTP codes other than 400 and
                                    // 302 get Erreur 03.
                                    if(throwable instanceof HttpException){
                                        HttpException error = (HttpException)throwable;
                                        ResponseBody errorBody = error.response().errorBody();
                                        if(error.code()==400) {//bad request
                                            try {
                                                String error_msg = new UnicodeUnescaper().translate(errorBody.string()).replace("\"", "");
                                                ((LigneEntreeListFragmentView) getView()).showToast(error_msg);
                                                // Only these two exact messages open the
                                                // subscription screen; any other 400 message is
                                                // shown as a toast and nothing more.
                                                if(error_msg.equals("Aucun abonnement") || error_msg.equals("Abonnement expiré")){
                                                    ((LigneEntreeListFragmentView) getView()).startSubscriptionActivity();
                                                }
                                            } catch (IOException e) {
                                                // Reading the body can fail with IOException; then
                                                // no toast is shown, and only the trace is printed.
                                                e.printStackTrace();
                                            }
                                        }
                                        else if(error.code()==302){//redirect: back to login
                                            if(hasView()) {
                                                // Opens the login screen from the view's context.
                                                Constants.startLoginActivity(((LigneEntreeListFragmentView) getView()).getContext(), false);
                                            }
                                        }
                                        else{
                                            ((LigneEntreeListFragmentView) getView()).showToast("Erreur 03: "+throwable.getMessage());
                                        }
                                    }
                                    else {
                                        ((LigneEntreeListFragmentView) getView()).showToast("Erreur 04: " + throwable.getMessage());
                                    }
                                }
                                else {
                                    // With no view left, the failure is only printed.
                                    throwable.printStackTrace();
                                }
                            }
                        });
                    }
                }
                else {
                    ((LigneEntreeListFragmentView) getView()).onCheckSubscriptionResulte(estValidee,commentaire,null);
                }
            }

            @Override
            public void invalidate() {
                // Forwarded to the view model's invalidate.
                ligneEntreeViewModel.invalidate();

            }
        });
    }
    @Override
    public void destroy() {
        super.destroy();
        // Listener calls after destroy would dereference this null field.
        ligneEntreeViewModel = null;
    }
}
