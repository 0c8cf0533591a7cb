/*
 * Turns the current invoice into a PDF and hands it to the view, either to preview it, to open it
 * for sharing or to save it as an export. Two renderers exist: template "t0" lays the page out
 * directly with iText on a background thread, and any other template fills an HTML template, loads
 * it into the view's WebView and prints that page to PDF. View actions and bus events (colour,
 * template, captured signature, share request) all feed back into processEvent, which re-renders
 * the preview or uploads it. The invoice, header colour and template key are state shared by every
 * method, so update must run before any render, export or share reads the invoice. The totals
 * tables write the HT, discount and tax fields that the amount-in-words line reads afterwards.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.print.PdfView;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.preference.PreferenceManager;

import com.google.inject.Inject;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEvent;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.base.usecase.config.caseconfig.UseCaseSubscriber;
import com.callavel.base.utils.DateTimeFactory;
import com.callavel.base.utils.Utils;
import com.callavel.facta.R;
import com.callavel.facture.app.Constants;
import com.callavel.facture.event.AppEvent;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.event.PresenterFactureVisualisationMessage;
import com.callavel.facture.event.PresenterPdfColorMessage;
import com.callavel.facture.event.PresenterPdfTemplateMessage;
import com.callavel.facture.event.PresenterSaveFactureMessage;
import com.callavel.facture.event.PresenterSignOkMessage;
import com.callavel.facture.event.PresenterUpdatePathMessage;
import com.callavel.facture.event.ShareFacturePresenterMessage;
import com.callavel.facture.main.view.contract.fragment.NewAbstractFactureVisualisationFragmentView;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.Entreprise;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.network.api.MainApi;
import com.callavel.facture.templating.TemplateFactory;
import com.callavel.facture.usecase.main.ShareUseCase;

import io.objectbox.BoxStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.text.translate.UnicodeUnescaper;

import retrofit2.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAbstractFactureVisualisationFragmentPresenter extends BaseAbstractPresenter<NewAbstractFactureVisualisationFragmentView> {
    /**
     * Injected services: the API handle, the use case that uploads the preview for sharing, and
     * the ObjectBox store where the signature is saved.
     */
    MainApi mainApi;
    ShareUseCase shareUseCase;
    BoxStore boxStore;
    /**
     * Static, so it is shared by every instance of this presenter; it stays null until update
     * stores an invoice, and every builder below dereferences it.
     */
    static Facture facture;
    /**
     * Both fonts are 8-point and are assigned in the static block at the bottom of the class; they
     * serve as the label and value styles of every table.
     */
    private static final Font boldFont;
    private static final Font normalFont;
    /**
     * Static and mutable: update replaces it from the invoice theme and the colour event replaces
     * it from the picked colour; it fills the page-top band and the article table header cells.
     */
    private static BaseColor headerColor = new BaseColor(100, 100, 100);
    /**
     * Light grey behind odd-numbered rows of the eight-column article table.
     */
    private static final BaseColor interColor = new BaseColor(200, 200, 200);
    /**
     * Template key: "t0" selects the iText renderer and any other value the HTML one; update falls
     * back to "t1" when the invoice has none.
     */
    String template="t1";

    /**
     * Filled by createCompte or createCompteIndividuelle and read later by the amount-in-words
     * line, so those tables must be built first; with HT 1000, discount 100 and tax 162 the text
     * spells out 1062.
     */
    private double remise;
    private double taxe;
    private double thtb;

    /**
     * Guice builds the presenter; the event bus goes to the base presenter, which exposes it as
     * appEventBus for emit and processEvent.
     */
    @Inject
    public NewAbstractFactureVisualisationFragmentPresenter(MainApi mainApi, ShareUseCase shareUseCase, BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.mainApi = mainApi;
        this.shareUseCase = shareUseCase;
        this.boxStore = boxStore;
    }

    @Override
    protected void onViewSet(NewAbstractFactureVisualisationFragmentView view) {
        view.getListeners().set(View.OnReadyListener.class, () -> {

        });

        view.getListeners().set(NewAbstractFactureVisualisationFragmentView.NewAbstractFactureVisualisationFragmentViewListener.class, new NewAbstractFactureVisualisationFragmentView.NewAbstractFactureVisualisationFragmentViewListener() {

            // Colour and template changes are not applied here; they go onto the bus, and
            // processEvent stores them and re-renders the preview.
            @Override
            public void changeColor(int color) {
                appEventBus.emit(new PresenterPdfColorMessage(color), continuation);
            }

            @Override
            public void changeTemplate(int template) {
                appEventBus.emit(new PresenterPdfTemplateMessage(template), continuation);

            }

            @Override
            public void update(Facture facture, boolean exp, boolean local) {
                NewAbstractFactureVisualisationFragmentPresenter.facture = facture;
                // getTheme is an int colour, passed to BaseColor as packed RGB.
                headerColor = new BaseColor(NewAbstractFactureVisualisationFragmentPresenter.facture.getTheme());
                template = NewAbstractFactureVisualisationFragmentPresenter.facture.getTemplate()==null?"t1": NewAbstractFactureVisualisationFragmentPresenter.facture.getTemplate();
                if("t0".equals(template)) {
                    conputePDF(exp, local);
                }else{
                    conputePDFHtml(exp, local);
                }
            }

            @Override
            public void exportFacture(Facture facture) {
                if(hasView())
                    getView().reloadVisualisation(facture,true, false);
            }

            @Override
            public void exportFactureLocal(Facture facture) {
                if(hasView())
                    getView().reloadVisualisation(facture,true, true);
            }
        });
        subscribeEvents();
    }


    /**
     * HTML path: chooses the output folder and file name, asks TemplateFactory for the page, loads
     * it into the view's WebView and prints it to PDF once loading ends, then repeats the same
     * three-way destination choice to tell the view where the result is.
     */
    private void conputePDFHtml(boolean exp, boolean local){
        // Loading is shown only for previews, though the print callback hides it in every
        // successful case.
        if(hasView() && !exp) getView().showLoading();

        File file;
        String filename;

        // Three destinations: the preview goes to the app files directory as a fixed name, a
        // "share" path goes to the same directory as facture.pdf, and anything else goes to the
        // invoice's own folder under a unique name.
        if (!exp) {
            file = getView().getContext().getFilesDir();
            filename = "ddd.pdf";
        } else if (facture.getFile().getPath().equals("share")) {
            // Shared files sit in the app files directory, where openShareFile reads them.
            file = getView().getContext().getFilesDir();
            filename = "facture.pdf";
        } else {
            file = facture.getFile();
            Log.e("##########1",facture.getFile().getAbsolutePath());
            // Number, title and current millis joined by underscores, for example "F/12", "Vente
            // A" and 123456 give "F/12_Vente A_123456".
            filename = facture.getNumero()+"_"+facture.getTitre()+"_"+new Date().getTime();
            // Every character outside letters, digits, underscore, dot and hyphen becomes "_", so
            // the example becomes "F_12_Vente_A_123456.pdf" and no slash can create a subfolder.
            filename = filename.replaceAll("[^\\w.-]", "_") +".pdf";
        }

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getView().getContext());
        // Currency label from preferences, with a fixed default; the template receives it to print
        // amounts.
        String defaultDevise = defaultSharedPreferences.getString("devise", "Francs CFA (XOF)");
        String htmlDoc = TemplateFactory.chunkTemplate(getView().getContext(),facture, template, defaultDevise);

        // When no HTML comes back nothing is loaded, so the print callback never runs for this
        // call.
        if(htmlDoc!=null) {
            // Copies into finals so the anonymous WebViewClient and print callback can capture
            // them.
            final File filesDir = file;
            final String fileName = filename;
            // Posted to the WebView so the client swap and the load run on that view's thread.
            getView().getWebView().post(new Runnable() {
                @Override
                public void run() {

                    // the PDF is printed from the web view once the template page is loaded
                    getView().getWebView().setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                            // Any earlier file of the same name is removed before the print job
                            // writes; the delete result is ignored, so a missing file is fine.
                            File destFile = new File(filesDir, fileName);
                            destFile.delete();
                            // The print job reports back through the lambda: a path string on
                            // success, null on failure.
                            PdfView.createWebPrintJob(getView().getActivity(), getView().getWebView(), filesDir, fileName,new Function1<String, Unit>() {
                                @Override
                                public Unit invoke(String path) {
                                    // A failed print hides the spinner and shows a toast, and the
                                    // destination branch below is skipped.
                                    if(path==null){
                                        getView().hideOnlyLoading();
                                        getView().showToast("Erreur du print");

                                        return null;
                                    }
                                    Log.d("zezezezeze", path);


                                    // Printing ends asynchronously, so the view may have gone by
                                    // then; nothing is touched without it.
                                    if(hasView()) {

                                        // The WebView only served as the print source; it is
                                        // hidden and the PDF is shown through loadPDF.
                                        getView().getWebView().setVisibility(android.view.View.INVISIBLE);
                                        getView().hideLoading();
                                        // Must mirror the destination choice at the top of the
                                        // method, or the view would look for the file in the wrong
                                        // place.
                                        if (!exp) {
                                            getView().loadPDF(fileName);
                                        } else if (facture.getFile().getPath().equals("share")) {
                                            getView().loadPDF(fileName);
                                            getView().openShareFile(fileName);
                                        } else {
                                            // The stored full path gets the new file name
                                            // appended, and the updated invoice goes out on the
                                            // bus as PresenterUpdatePathMessage before the view
                                            // reports success.
                                            facture.setFileFullPath(facture.getFileFullPath() + fileName);
                                            appEventBus.emit(new PresenterUpdatePathMessage(facture), continuation);

                                            getView().exportFileSuccess(fileName, facture);
                                            Log.e("##########2",facture.getFile().getAbsolutePath());
                                        }
                                    }

                                    return null;
                                }
                            });
                        }
                    });
                    // Clearing the cache before loading keeps an earlier template's resources from
                    // being reused.
                    getView().getWebView().clearCache(true);
                    // The base URL is the template's asset folder, so relative stylesheet and
                    // image links in the HTML resolve under templates/<template>/.
                    getView().getWebView().loadDataWithBaseURL("file:///android_asset/templates/" + template + "/", (htmlDoc), "text/html", "UTF-8", "");
                }
            });
        }
    }

    /**
     * iText path: builds the whole document inside an Observable on a new thread, emits the
     * written file name and handles the result on the main thread, where the same three
     * destinations as the HTML path are served.
     */
    private void conputePDF(boolean exp, boolean local){
        if(hasView() && !exp) getView().showLoading();
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                FileOutputStream fileOutputStream = null;
                try {
                    String filename;

                    // A4 with margins 20 left, 20 right, 0 top and 40 bottom; the top stays at 0
                    // because onStartPage adds the coloured band and blank lines, and the bottom
                    // leaves room for the footer drawn at y 25.
                    Document document = new Document();

                    document.setPageSize(PageSize.A4);
                    document.setMargins(20, 20, 0, 40);

                    document.addCreationDate();
                    document.addAuthor(getView().getContext().getResources().getString(R.string.app_name));

                    // Creator and title metadata are set only when the invoice has a linked
                    // enterprise; the creator joins its name and IFU with an underscore.
                    if(facture.getEntreprise().getTarget() != null) {
                        document.addCreator(facture.getEntreprise().getTarget().getNom() + "_" + facture.getEntreprise().getTarget().getIFU());
                        document.addTitle((facture.getEntreprise().getTarget().getNom() == null) ? "" : facture.getEntreprise().getTarget().getNom());
                    }

                    // Same three-way destination choice as the HTML path, with the same name
                    // cleaning.
                    if (!exp) {
                        filename = "ddd.pdf";
                        fileOutputStream = new FileOutputStream(new File(getView().getContext().getFilesDir(), filename));
                    } else if (facture.getFile().getPath().equals("share")) {
                        filename = "facture.pdf";
                        fileOutputStream = new FileOutputStream(new File(getView().getContext().getFilesDir(), filename));
                    } else {
                        filename = facture.getNumero()+"_"+facture.getTitre()+"_"+new Date().getTime();
                        filename = filename.replaceAll("[^\\w.-]", "_") + ".pdf";
                        fileOutputStream = new FileOutputStream(new File(facture.getFile(), filename));
                    }

                    // The writer ties the document to the stream; the page event must be set
                    // before document.open so onOpenDocument and onStartPage run for the first
                    // page.
                    PdfWriter pdfWriter = PdfWriter.getInstance(document, fileOutputStream);
                    pdfWriter.setPageEvent(new PdfPageEvent() {

                        // Placeholder drawn at the foot of every page but filled only when the
                        // document closes, so each page can show the total page count.
                        PdfTemplate totalPages;

                        public void onOpenDocument(PdfWriter writer, Document document) {
                            // The 100 by 100 template is created once per document, before any
                            // page ends.
                            totalPages = writer.getDirectContent().createTemplate(100, 100);
                            totalPages.setBoundingBox(new Rectangle(-10, -10, 100, 100));

                        }

                        public void onSection(PdfWriter writer, Document document,
                                              float paragraphPosition, int depth, Paragraph title) {
                        }

                        public void onSectionEnd(PdfWriter writer, Document document, float paragraphPosition) {
                        }

                        public void onParagraphEnd(PdfWriter writer, Document document, float paragraphPosition) {
                        }

                        public void onParagraph(PdfWriter writer, Document document, float paragraphPosition) {
                        }

                        public void onChapterEnd(PdfWriter writer, Document document, float paragraphPosition) {
                        }

                        public void onChapter(PdfWriter writer, Document document,
                                              float paragraphPosition, Paragraph title) {
                        }


                        public void onGenericTag(PdfWriter writer, Document document,
                                                 Rectangle rect, String text) {
                        }

                        // At close the writer's page number is written into the shared template;
                        // every footer already references it, so the count appears on all pages.
                        public void onCloseDocument(PdfWriter writer, Document document) {
                            // write the total page count into the template shown on each page
                            totalPages.beginText();
                            try {
                                totalPages.setFontAndSize(BaseFont.createFont(), 8);
                                totalPages.setTextMatrix(0, 0);
                                totalPages.showText(String.valueOf(writer.getPageNumber()));
                            } catch (DocumentException | IOException e) {
                                e.printStackTrace();
                            }
                            totalPages.endText();
                        }

                        @Override
                        public void onStartPage(PdfWriter writer, Document document) {
                            try {
                                // add a dummy Chunk to support the new line after the image
                                document.add(new Chunk());
                            } catch (DocumentException e1) {
                                e1.printStackTrace();
                            }

                            try {
                                // create a image for background
                                byte[] imageByte = Utils.btmap2Bytes(Utils.createImage(595,20, headerColor.getRGB()));

                                Image background = Image.getInstance(imageByte);

                                background.setAlignment(Image.LEFT);
                                background.setWidthPercentage(100);
                                // A4 is 842 points high, so y = 842 - 20 = 822 puts the 20-point
                                // band flush with the top edge.
                                background.setAbsolutePosition(0, PageSize.A4.getHeight() - 20);
                                document.add(background);
                            } catch (IOException | DocumentException e) {
                                e.printStackTrace();
                            }

                            try {
                                document.add(new Paragraph("\n\n"));
                            } catch (DocumentException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onEndPage(PdfWriter writer, Document document) {
                            PdfContentByte cb = writer.getDirectContent();
                            // Saving and restoring the graphics state keeps font and text settings
                            // from leaking into later page content.
                            cb.saveState();
                            String text = String.format("Page %s / ", writer.getPageNumber());
                            cb.beginText();
                            try {
                                cb.setFontAndSize(BaseFont.createFont(), 6);
                                cb.setTextMatrix((float) (document.right() * 0.29925), 38);
                                cb.setFontAndSize(BaseFont.createFont(), 8);
                                // document.right() is the page width minus the right margin, 595 -
                                // 20 = 575, so the text starts at x 287.5 and 25 points above the
                                // bottom; the template lands at x 332.5.
                                cb.setTextMatrix((float) (document.right() /2f) ,25);
                                cb.showText(text);
                            } catch (DocumentException | IOException e) {
                                e.printStackTrace();
                            }
                            cb.endText();

                            cb.addTemplate(totalPages, document.right()/2f+45, 25);

                            cb.restoreState();
                        }
                    });

                    // Opening triggers onOpenDocument, which creates the total-pages template that
                    // onEndPage needs.
                    document.open();

                    Paragraph phrase;

                    // Body order: header table, title, article table, totals, amount in words,
                    // optional remark and the signature block; totals must come before the amount
                    // line because they set thtb, remise and taxe.
                    document.add(createEntete());

                    phrase = new Paragraph(" ");
                    document.add(phrase);

                    phrase = createTitre();
                    document.add(phrase);

                    // The eight-column article table and its matching totals are used when either
                    // tax or discount is per line; otherwise the six-column table and
                    // invoice-level totals are used.
                    document.add((facture.isTypeTaxe() || facture.isRemiseIndividuelle()) ? createArticleListTaxeIndividuelle() : createArticleList());

                    phrase = new Paragraph(" ");
                    document.add(phrase);

                    document.add((facture.isTypeTaxe() || facture.isRemiseIndividuelle()) ? createCompteIndividuelle() : createCompte());

                    phrase = new Paragraph(" ");
                    document.add(phrase);

                    phrase = new Paragraph();
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getView().getContext());
                    String defaultDevise = defaultSharedPreferences.getString("devise", "Francs CFA (XOF)");

                    phrase.setFont(new Font(Font.FontFamily.UNDEFINED, 8, Font.BOLD));
                    phrase.setAlignment(Element.ALIGN_CENTER);
                    // Wording depends on the type: "FACTURE" and "DEVIS" get their own phrase and
                    // any other type reads as a proforma; the amount is HT minus discount plus
                    // tax, spelled out by Utils.numberToString in the chosen currency.
                    phrase.add("Arrêté " +
                            ((facture.getTypeFacture().equals("FACTURE")) ? "la présente facture" : (facture.getTypeFacture().equals("DEVIS")) ? "le présent devis" : "la présente facture proforma")
                            + " à la somme de : " + Utils.capitalize(Utils.numberToString(thtb - remise + taxe, defaultDevise)) + " " + defaultDevise);
                    document.add(phrase);

                    // The remark and its spacing line are added only when it has non-blank text.
                    if (facture.getRemarque() != null && !facture.getRemarque().trim().isEmpty()) {

                        document.add(new Paragraph("\n"));

                        document.add(createRemarque());

                    }

                    document.add(new Paragraph("\n"));

                    document.add(createSignaturePlace());

                    // Closing fires onCloseDocument, which fills in the page count, and finishes
                    // writing the file.
                    document.close();


                    // The file name is emitted only after a full close, so the observer never sees
                    // a half-written document.
                    subscriber.onNext(filename);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A render that failed midway leaves its file open otherwise.
                    if (fileOutputStream != null) try { fileOutputStream.close(); } catch (IOException ignored) { }
                    subscriber.onError(new Throwable("Erreur du générateur"));
                }
            }

        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (hasView()) {
                            if (hasView()) {
                                getView().hideOnlyLoading();
                                getView().showToast(!exp ? "Impossible de visualiser la facture" : "Impossible d'expoter la facture");
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onNext(String filename) {
                        onCompleted();
                        if (hasView()) {

                            getView().hideLoading();
                            if (!exp) {
                                getView().loadPDF(filename);
                            } else if (facture.getFile().getPath().equals("share")) {
                                getView().loadPDF(filename);
                                getView().openShareFile(filename);
                            } else {
                                facture.setFileFullPath(facture.getFileFullPath() + filename);
                                appEventBus.emit(new PresenterUpdatePathMessage(facture), continuation);

                                getView().exportFileSuccess(filename, facture);
                            }
                        }
                    }
                });
    }


    /**
     * Header table in three columns weighted 5:1:4, that is 50, 10 and 40 percent: enterprise
     * logo, name and contact lines on the left, an empty spacer, then document type, date, number
     * and client block on the right.
     */
    private PdfPTable createEntete() throws DocumentException, IOException {

        // création du tableau
        PdfPTable tableau = new PdfPTable(3);
        tableau.setWidthPercentage(100);
        tableau.setWidths(new int[]{5, 1, 4});

        PdfPCell cellule;
        Phrase phrase;
        Paragraph paragraph;
        Image img;


        // Occultation des bordures de la table Principale
        cellule = createCellVide();

        //Ajout de l'emblème de l'entreprise
        if(facture.getEntreprise().getTarget() != null) {
            // The logo is added only when the stored image bytes are present and not empty; it is
            // scaled to 60 percent of the cell width.
            if (facture.getEntreprise().getTarget().getImage() != null && facture.getEntreprise().getTarget().getImage().length != 0) {
                img = Image.getInstance(facture.getEntreprise().getTarget().getImage());
                img.setAlignment(Image.LEFT);
                img.setWidthPercentage(60);
                cellule.addElement(img);
            }

            //Ajout du Nom de l'entreprise
            phrase = new Phrase();
            if(facture.getEntreprise().getTarget().getNom() != null && !facture.getEntreprise().getTarget().getNom().trim().isEmpty()) {
                phrase.setFont(new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD));
                phrase.add(facture.getEntreprise().getTarget().getNom());
                paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_LEFT);
                paragraph.add(phrase);

                cellule.addElement(paragraph);
            }

            //Informations sur l'entreprise
            phrase = new Phrase();
            // Each contact line appears only when its value is non-null and not blank after
            // trimming, so absent details leave no empty label.
            if(facture.getEntreprise().getTarget().getAdresse() != null && !facture.getEntreprise().getTarget().getAdresse().trim().isEmpty()) {
                phrase.add(new Phrase("Adresse: ", boldFont));
                phrase.add(new Phrase(facture.getEntreprise().getTarget().getAdresse()+"\n", normalFont));
            }
            if(facture.getEntreprise().getTarget().getRC() != null && !facture.getEntreprise().getTarget().getRC().trim().isEmpty()) {
                phrase.add(new Phrase("RC: ", boldFont));
                phrase.add(new Phrase(facture.getEntreprise().getTarget().getRC()+"\n", normalFont));
            }
            if(facture.getEntreprise().getTarget().getIFU() != null && !facture.getEntreprise().getTarget().getIFU().trim().isEmpty()) {
                phrase.add(new Phrase("IFU/SIREN : ", boldFont));
                phrase.add(new Phrase(facture.getEntreprise().getTarget().getIFU()+"\n", normalFont));
            }
            if(facture.getEntreprise().getTarget().getPhoneMobile() != null && !facture.getEntreprise().getTarget().getPhoneMobile().trim().isEmpty()) {
                phrase.add(new Phrase("Tél: ", boldFont));
                phrase.add(new Phrase(facture.getEntreprise().getTarget().getPhoneMobile() + "\n", normalFont));
            }
            if(facture.getEntreprise().getTarget().getPhoneFixe() != null && !facture.getEntreprise().getTarget().getPhoneFixe().trim().isEmpty()) {
                phrase.add(new Phrase("Fixe: ", boldFont));
                phrase.add(new Phrase(facture.getEntreprise().getTarget().getPhoneFixe()+"\n", normalFont));
            }
            if(facture.getEntreprise().getTarget().getEmail() != null && !facture.getEntreprise().getTarget().getEmail().trim().isEmpty()) {
                phrase.add(new Phrase("E-mail: ", boldFont));
                phrase.add(new Phrase(facture.getEntreprise().getTarget().getEmail()+"\n", normalFont));
            }
            if(facture.getEntreprise().getTarget().getSiteWeb() != null && !facture.getEntreprise().getTarget().getSiteWeb().trim().isEmpty()) {
                phrase.add(new Phrase("Web: ", boldFont));
                phrase.add(new Phrase(facture.getEntreprise().getTarget().getSiteWeb()+"\n", normalFont));
            }
            cellule.addElement(phrase);
        }
        tableau.addCell(cellule);

        tableau.addCell(createCellVide());

        cellule = createCellVide();
        phrase = new Phrase();
        phrase.setFont(new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD));
        // The type string is printed as stored, in 12-point bold.
        phrase.add(facture.getTypeFacture());

        paragraph = new Paragraph();
        paragraph.add(phrase);
        cellule.addElement(paragraph);


        phrase = new Phrase();
        phrase.add(new Phrase("DATE: ", boldFont));
        // getTime is epoch millis; DateTimeFactory formats it as a long date.
        phrase.add(new Phrase(DateTimeFactory.toLongStringDate(new Date(facture.getTime())) + "\n", normalFont));
        phrase.add(new Phrase("N°: ", boldFont));
        phrase.add(new Phrase(facture.getNumero() + "\n", normalFont));
        cellule.addElement(phrase);

        // The client block is added only when the invoice links a client.
        if (facture.getClient().getTarget() != null) {
            phrase = new Phrase();
            // Phrase.setFont applies to strings added afterwards, so "Client: " comes out in
            // 10-point bold and the client name, after the switch, in the normal 8-point font.
            phrase.setFont(new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD));
            phrase.add("\nClient: ");
            phrase.setFont(normalFont);
            phrase.add(facture.getClient().getTarget().getNom() + "\n");

            if (facture.getClient().getTarget().getEmail() != null && !facture.getClient().getTarget().getEmail().isEmpty()) {
                phrase.add(new Phrase("E-mail: ", boldFont));
                phrase.add(new Phrase(facture.getClient().getTarget().getEmail() + "\n", normalFont));
            }
            if (facture.getClient().getTarget().getPortable() != null && !facture.getClient().getTarget().getPortable().isEmpty()) {
                phrase.add(new Phrase("Tél: ", boldFont));
                phrase.add(new Phrase(facture.getClient().getTarget().getPortable() + "\n", normalFont));
            }
            if (facture.getClient().getTarget().getPhoneFixe() != null && !facture.getClient().getTarget().getPhoneFixe().isEmpty()) {
                phrase.add(new Phrase("Fix: ", boldFont));
                phrase.add(new Phrase(facture.getClient().getTarget().getPhoneFixe() + "\n", normalFont));
            }
            if (facture.getClient().getTarget().getFax() != null && !facture.getClient().getTarget().getFax().isEmpty()) {
                phrase.add(new Phrase("Fax: ", boldFont));
                phrase.add(new Phrase(facture.getClient().getTarget().getFax() + "\n", normalFont));
            }

            cellule.addElement(phrase);
        }

        tableau.addCell(cellule);

        return tableau;
    }

    /**
     * Remark line: "NB:" in bold underlined 8-point, then a font switch so the remark text follows
     * in the normal font within the same paragraph.
     */
    private Element createRemarque() {
        Phrase phrase = new Paragraph();
        phrase.setFont(new Font(Font.FontFamily.UNDEFINED, 8, Font.BOLD | Font.UNDERLINE));
        phrase.add("NB:");

        phrase.setFont(normalFont);
        phrase.add(" " + facture.getRemarque());

        return phrase;
    }

    /**
     * Signature block in two equal columns; the left one is an empty cell so the title, signature
     * image and signer name sit centred in the right half.
     */
    private PdfPTable createSignaturePlace() throws DocumentException, IOException {
        // création du tableau
        PdfPTable tableau = new PdfPTable(2);
        tableau.setWidthPercentage(100);
        tableau.setWidths(new int[]{1, 1});

        PdfPCell cellule;
        Phrase phrase;
        Paragraph paragraph;
        Image img;

        tableau.addCell(createCellVide());

        phrase = new Paragraph();
        cellule = createCellVide();
        // The signer title is added only when non-blank and is trimmed before printing.
        if(facture.getTitreSignataire()!=null && !facture.getTitreSignataire().trim().isEmpty()) {
            phrase.setFont(new Font(Font.FontFamily.UNDEFINED, 10, Font.NORMAL));
            paragraph = new Paragraph();
            paragraph.setFont(phrase.getFont());
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.add(facture.getTitreSignataire().trim());
            cellule.addElement(paragraph);
        }
        // The stored signature image is drawn only when the invoice's signer flag is set and the
        // enterprise has non-empty signature bytes; it is scaled to 30 percent of the cell width.
        if(facture.getEntreprise().getTarget() != null && facture.getSigner()) {
            if (facture.getEntreprise().getTarget().getSignature() != null && facture.getEntreprise().getTarget().getSignature().length != 0) {
                img = Image.getInstance(facture.getEntreprise().getTarget().getSignature());

                img.setAlignment(Element.ALIGN_CENTER);
                if (img.getHeight() > 350)
                    img.getHeight();
                else if (img.getWidth() > 700)
                    img.getWidth();

                img.setWidthPercentage(30);
                cellule.addElement(img);
            }
        }
        // The signer name is printed bold and underlined, trimmed, only when non-blank.
        if(facture.getNomSignataire()!=null && !facture.getNomSignataire().trim().isEmpty()) {
            phrase = new Paragraph();
            phrase.setFont(new Font(Font.FontFamily.UNDEFINED, 10, Font.BOLD | Font.UNDERLINE));
            paragraph = new Paragraph();
            paragraph.setFont(phrase.getFont());
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.add(facture.getNomSignataire().trim());
            cellule.addElement(paragraph);
        }

        tableau.addCell(cellule);

        return tableau;
    }


    /**
     * Borderless cell used both as a spacer and as the container for the header and signature
     * content.
     */
    private PdfPCell createCellVide() {

        // Occultation des bordures de la table
        PdfPCell cellule = new PdfPCell();
        cellule.setBorder(PdfPCell.NO_BORDER);

        return cellule;
    }

    /**
     * Returns an empty paragraph when there is no title, so the caller can add the result
     * unconditionally.
     */
    private Paragraph createTitre() {
        if(facture.getTitre() != null && !facture.getTitre().trim().isEmpty()) {
            Paragraph paragraph = new Paragraph();
            paragraph.setFont(new Font(Font.FontFamily.UNDEFINED, 12, Font.BOLD));
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.add(facture.getTitre() + "\n\n");

            return paragraph;
        }
        return new Paragraph();
    }

    /**
     * Invoice-level totals in three columns weighted 46:34:20 (blank, label, amount); for example
     * HT 1000, discount 100 and tax 162 give the rows TOTAL HT 1000, Remise 100, Total HT avec
     * remise 900, TVA 162 and TOTAL TTC 1062.
     */
    private PdfPTable createCompte() throws DocumentException {
        // création du tableau
        PdfPTable tableau = new PdfPTable(3);
        tableau.setWidthPercentage(100);
        tableau.setWidths(new int[]{46, 34, 20});

        PdfPCell cellule;
        Paragraph phrase;
        Paragraph paragraph;

        thtb = facture.getTotalHTbrute();
        remise = Facture.getMontantRemise(thtb, facture.getTypeRemise(), facture.getValeurRemise());
        // Tax is computed on the amount after discount, thtb - remise.
        taxe = facture.getMontantTaxe(thtb-remise);
        tableau.addCell(createCellVide());

        cellule = new PdfPCell();
        phrase = new Paragraph();

        // With no tax rate the TOTAL HT label is bold, since it is then the final amount;
        // otherwise it is normal and TOTAL TTC carries the bold.
        phrase.setFont((facture.getTaxe()>0)? normalFont : boldFont);
        phrase.setAlignment(Element.ALIGN_RIGHT);
        cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
        phrase.add("TOTAL HT ");

        cellule.addElement(phrase);
        tableau.addCell(cellule);

        cellule = new PdfPCell();
        paragraph = new Paragraph();
        paragraph.setFont(normalFont);
        paragraph.setAlignment(Element.ALIGN_RIGHT);
        cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
        paragraph.add(Utils.toPrice(thtb));

        cellule.addElement(paragraph);
        tableau.addCell(cellule);

        // The two discount rows appear only for a positive discount amount.
        if (remise > 0) {
            tableau.addCell(createCellVide());

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add("Remise " + Facture.getRemiseText(getView().getContext().getResources().getStringArray(R.array.remise_type), facture.getTypeRemise(), facture.getValeurRemise()) + " ");
            cellule.addElement(paragraph);
            tableau.addCell(cellule);

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(Utils.toPrice(remise));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);

            tableau.addCell(createCellVide());

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add("Total HT avec remise ");
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(Utils.toPrice(thtb - remise));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);
        }

        // Tax rows depend on the invoice's tax rate being above zero, not on the computed tax
        // amount.
        if (facture.getTaxe() > 0) {
            tableau.addCell(createCellVide());

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add("TVA (" + facture.getTaxe() + "%) ");
            cellule.addElement(paragraph);
            tableau.addCell(cellule);

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(Utils.toPrice(taxe));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);

            tableau.addCell(createCellVide());

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(boldFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add("TOTAL TTC ");
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(boldFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(Utils.toPrice(thtb - remise + taxe));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);
        }

        return tableau;
    }

    /**
     * Totals for per-line mode: the same rows as createCompte, but the discount and tax sources
     * depend on which per-line flags are set.
     */
    private PdfPTable createCompteIndividuelle() throws DocumentException {
        // création du tableau
        PdfPTable tableau = new PdfPTable(3);
        tableau.setWidthPercentage(100);
        tableau.setWidths(new int[]{46, 38, 15});

        PdfPCell cellule;
        Paragraph phrase;
        Paragraph paragraph;

        thtb = facture.getTotalHTbrute();
        // With per-line tax, the discount is the per-line sum when per-line discount is on and 0
        // otherwise, so the invoice-level discount is not applied; without per-line tax it is the
        // per-line sum or the invoice-level discount.
        remise = (facture.isTypeTaxe()) ? ((facture.isRemiseIndividuelle()) ? facture.getMontantRemiseIndividuelle() : 0) : ((facture.isRemiseIndividuelle()) ? facture.getMontantRemiseIndividuelle(): Facture.getMontantRemise(thtb, facture.getTypeRemise(), facture.getValeurRemise()));
        // Per-line tax sums the lines' tax; otherwise the invoice rate is applied to HT after
        // discount.
        taxe = (facture.isTypeTaxe()) ? facture.getMontantTaxeIndividuelle() : facture.getMontantTaxe(thtb - remise);
        tableau.addCell(createCellVide());

        cellule = new PdfPCell();
        phrase = new Paragraph();

        // Unlike createCompte, boldness and the tax rows depend on the computed tax amount being
        // positive.
        phrase.setFont((taxe > 0) ? normalFont : boldFont);
        phrase.setAlignment(Element.ALIGN_RIGHT);
        cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
        phrase.add("TOTAL HT ");

        cellule.addElement(phrase);
        tableau.addCell(cellule);

        cellule = new PdfPCell();
        paragraph = new Paragraph();
        paragraph.setFont(normalFont);
        paragraph.setAlignment(Element.ALIGN_RIGHT);
        cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
        paragraph.add(Utils.toPrice(thtb));

        cellule.addElement(paragraph);
        tableau.addCell(cellule);

        if (remise > 0) {
            tableau.addCell(createCellVide());

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add("Remise " + Facture.getRemiseText(getView().getContext().getResources().getStringArray(R.array.remise_type), facture.getTypeRemise(), facture.getValeurRemise()) + " ");
            cellule.addElement(paragraph);
            tableau.addCell(cellule);

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(Utils.toPrice(remise));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);

            tableau.addCell(createCellVide());

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add("Total HT avec remise ");
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(Utils.toPrice(thtb - remise));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);
        }

        if (taxe > 0) {
            tableau.addCell(createCellVide());

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Per-line rates may differ, so the label drops the percentage in that mode; otherwise
            // it shows the invoice rate.
            paragraph.add((facture.isTypeTaxe()) ? "TVA" : "TVA (" + facture.getTaxe() + "%) ");
            cellule.addElement(paragraph);
            tableau.addCell(cellule);

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(Utils.toPrice(taxe));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);

            tableau.addCell(createCellVide());

            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(boldFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add("TOTAL TTC ");
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(boldFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(Utils.toPrice(thtb - remise + taxe));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);
        }

        return tableau;
    }

    /**
     * Six-column article table (number, name, quantity, unit, unit price, gross amount) with a
     * white bold header row on the header colour and one row per article numbered from 1.
     */
    private PdfPTable createArticleList() throws DocumentException {
        // création du tableau
        PdfPTable tableau = new PdfPTable(6);
        tableau.setWidthPercentage(100);
        tableau.setWidths(new int[]{6, 42, 8, 8, 16, 20});
        String[] ligneHeader = new String[]{"N°", "DESIGNATION", "QTE", "UTE", "PU", "MONTANT"};

        PdfPCell cellule;
        Paragraph paragraph;

        // ajout de la ligne d'entête
        int count;
        for (count = 0; count < ligneHeader.length; count++) {
            paragraph = new Paragraph();
            paragraph.setFont(new Font(Font.FontFamily.UNDEFINED, 10, Font.BOLD, BaseColor.WHITE));
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.add(ligneHeader[count]);

            cellule = new PdfPCell();
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);

            cellule.addElement(paragraph);
            cellule.setBackgroundColor(headerColor);
            tableau.addCell(cellule);
        }

        // ajout de la liste d'articles
        count = 0;
        for (ArticleOrder p : facture.getArticleOrders()) {
            count++;

            cellule = new PdfPCell();

            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(new Phrase(Integer.toString(count)));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();

            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellule.addElement(new Phrase(p.getNom(), normalFont));
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(new Phrase(Utils.toQuantity(p.getQuantite())));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // The short unit label is looked up in the unite_short array by the unit's id, so
            // every id must be a valid index into that array.
            paragraph.add(new Phrase(getView().getContext().getResources().getStringArray(R.array.unite_short)[p.getUnite().getId()]));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(new Phrase(Utils.toPrice(p.getCoutUnitaire())));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // The amount column shows each line's gross HT, before any discount or tax.
            paragraph.add(new Phrase(Utils.toPrice(p.getMontantHTbrute())));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);

        }

        return tableau;
    }

    /**
     * Eight-column variant adding per-line discount and tax columns; every row always gets all
     * eight cells so the columns stay aligned even when a column is left blank.
     */
    private PdfPTable createArticleListTaxeIndividuelle() throws DocumentException {
        // création du tableau
        PdfPTable tableau = new PdfPTable(8);
        tableau.setWidthPercentage(100);
        tableau.setWidths(new int[]{4, 34, 8, 7, 12, 10, 10, 15});
        String[] ligneHeader = new String[]{"N°", "DESIGNATION", "QTE", "UTE", "PU", "REMISE", "TVA", "MONTANT"};

        PdfPCell cellule;
        Paragraph paragraph;

        // ajout de la ligne d'entête
        int count;
        for (count = 0; count < ligneHeader.length; count++) {
            paragraph = new Paragraph();
            paragraph.setFont(new Font(Font.FontFamily.UNDEFINED, 10, Font.BOLD, BaseColor.WHITE));
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.add(ligneHeader[count]);

            cellule = new PdfPCell();
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);

            cellule.addElement(paragraph);
            cellule.setBackgroundColor(headerColor);
            tableau.addCell(cellule);
        }

        // ajout de la liste d'articles, une ligne sur deux sur fond gris
        count = 0;
        boolean pair;
        for (ArticleOrder p : facture.getArticleOrders()) {
            count++;
            // count % 2 == 1 is true for rows 1, 3, 5 and so on, so the first data row and every
            // second one after it are grey.
            pair = (count % 2) == 1;
            cellule = new PdfPCell();
            if (pair)
                cellule.setBackgroundColor(interColor);

            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(new Phrase(Integer.toString(count)));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            if (pair)
                cellule.setBackgroundColor(interColor);

            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cellule.addElement(new Phrase(p.getNom(), normalFont));
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            if (pair)
                cellule.setBackgroundColor(interColor);

            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(new Phrase(Utils.toQuantity(p.getQuantite())));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            if (pair)
                cellule.setBackgroundColor(interColor);

            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(new Phrase(getView().getContext().getResources().getStringArray(R.array.unite_short)[p.getUnite().getId()]));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            if (pair)
                cellule.setBackgroundColor(interColor);

            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(new Phrase(Utils.toPrice(p.getCoutUnitaire())));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            if (pair)
                cellule.setBackgroundColor(interColor);

            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // The discount cell holds the line's discount amount and its type text only in
            // per-line discount mode; otherwise it is added empty.
            if (facture.isRemiseIndividuelle()) {
                paragraph.add(new Phrase(Utils.toPrice(p.getMontantRemise()) + "\n" + Facture.getRemiseText(getView().getContext().getResources().getStringArray(R.array.remise_type), p.getTypeRemise(), p.getValeurRemise())));
            }
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            if (pair)
                cellule.setBackgroundColor(interColor);

            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // The tax cell shows the line's tax amount and its rate in parentheses only in
            // per-line tax mode.
            if (facture.isTypeTaxe()) {
                paragraph.add(new Phrase(Utils.toPrice(p.getMontantTaxe()) + "\n" + "(" + p.getTva() + "%)"));
            }
            cellule.addElement(paragraph);
            tableau.addCell(cellule);


            cellule = new PdfPCell();
            if (pair)
                cellule.setBackgroundColor(interColor);
            paragraph = new Paragraph();
            paragraph.setFont(normalFont);
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
            paragraph.add(new Phrase(Utils.toPrice(p.getMontantHTbrute())));
            cellule.addElement(paragraph);
            tableau.addCell(cellule);

        }

        return tableau;
    }
    @Override
    public Unit processEvent(AppEvent appEvent) {
        if (appEvent instanceof PresenterSaveFactureMessage) {
            if (hasView()) {
                getView().showSignatureDialog();
            }
        }else if(appEvent instanceof PresenterFactureVisualisationMessage){
            // A visualisation request reloads the view as a plain preview, with both export flags
            // false.
            if(hasView())
                getView().reloadVisualisation(((PresenterFactureVisualisationMessage)appEvent).getFacture(), false, false);

        }else if(appEvent instanceof PresenterPdfColorMessage){
            // Only the color changes here; the preview is regenerated with the current template,
            // and the invoice is not re-read. The HTML templates read the colour from the invoice.
            headerColor = new BaseColor(((PresenterPdfColorMessage)appEvent).getInteger());
            // The invoice's theme is updated as well, because the HTML templates read the colour
            // from the invoice rather than from headerColor.
            if (facture != null) facture.setTheme(((PresenterPdfColorMessage)appEvent).getInteger());

            if(hasView()) {
                if(!"t0".equals(template)) {
                    conputePDFHtml(false, false);
                }else{
                    conputePDF(false, false);
                }
            }
        }else if(appEvent instanceof PresenterPdfTemplateMessage){
            // Builds the key from the chosen number, for example 0 gives "t0" and the iText
            // renderer, while 2 gives "t2" and the HTML one.
            template = "t"+((PresenterPdfTemplateMessage)appEvent).getInteger().toString();
            if(hasView()) {
                if(!"t0".equals(template)) {
                    conputePDFHtml(false, false);
                }else{
                    conputePDF(false, false);
                }
            }
        }else if(appEvent instanceof PresenterSignOkMessage){
            // Reuses the first stored enterprise so only one is kept; a new one is created only
            // when the box is empty.
            Entreprise entreprise = boxStore.boxFor(Entreprise.class).query().build().findFirst();//pour ne pas creer une autre entreprise

            // The captured bitmap is stored as JPEG at quality 100 in the enterprise's signature
            // field, then put inserts or updates it and the preview is re-rendered so the
            // signature appears.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            ((PresenterSignOkMessage)appEvent).getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, stream);

            if(entreprise == null)
                entreprise = new Entreprise();

            entreprise.setSignature(stream.toByteArray());
            boxStore.boxFor(Entreprise.class).put(entreprise);
            if(facture!=null) facture.setEntreprise(entreprise);

            if(hasView()) {
                if(!"t0".equals(template)) {
                    conputePDFHtml(false, false);
                }else{
                    conputePDF(false, false);
                }
            }

        }else if(appEvent instanceof ShareFacturePresenterMessage){
            // Uploads the last preview file, ddd.pdf, so a preview must have been rendered first;
            // it also reads the shared invoice's number, share id and code.
            if(hasView()) {
                getView().showLoading();

                File filesDir = getView().getContext().getFilesDir();
                final File file = new File(filesDir, "ddd.pdf");
                // The MIME type comes from the content resolver; when it returns null, the request
                // body gets a null media type.
                String mType = getView().getContext().getContentResolver().getType(Uri.fromFile(file));

                // The file is sent as a multipart form part named "facture" with the file name
                // ddd.pdf.
                MultipartBody.Part sendFile = MultipartBody.Part.createFormData("facture", "ddd.pdf", RequestBody.create(file, (mType != null) ? MediaType.parse(mType) : null));

                shareUseCase.withParam(facture.getNumero(), facture.getShareid(), facture.getCode(), sendFile).execute(new UseCaseSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if(hasView()) {
                            getView().hideLoading();
                            // On success the view receives the server result and the integer
                            // carried by the share message.
                            getView().onShareResulte(result, ((ShareFacturePresenterMessage) appEvent).getInteger());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(hasView()) {
                            getView().hideLoading();
                            if (e instanceof HttpException) {
                                HttpException exception = (HttpException) e;
                                ResponseBody errorBody = Objects.requireNonNull(exception.response()).errorBody();
                                // A 400 reply carries a readable message: it is unescaped,
                                // stripped of quotes and shown, and the two subscription messages
                                // also open the subscription screen.
                                if (exception.code() == 400) {
                                    try {
                                        String message = new UnicodeUnescaper().translate(Objects.requireNonNull(errorBody).string()).replace("\"", "");
                                        getView().showToast(message);
                                        if (message.equals("Aucun abonnement") || message.equals("Abonnement expiré")) {
                                            getView().startSubscriptionActivity();
                                        }
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                } else if ((exception.code() == 302 || exception.code() == 401)) {
                                    if(hasView())
                                        Constants.startLoginActivity(getView().getContext(), false);
                                } else {
                                    getView().showToast("Erreur 01: " + e.getMessage());
                                }
                            } else {
                                getView().showToast("Erreur 02: " + e.getMessage());
                            }
                        } else {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        return super.processEvent(appEvent);
    }

    static {
        // Both shared fonts are 8-point with an undefined family, bold for labels and normal for
        // values.
        boldFont = new Font(Font.FontFamily.UNDEFINED, 8, Font.BOLD);
        normalFont= new Font(Font.FontFamily.UNDEFINED, 8, Font.NORMAL);
    }
}
