/*
 * Shows one row for each of six fee types across a set of claims and lets the user set the
 * interest terms for each type. SetForderungen loads the cost claims through FokoClientHelper.
 * SetNebenkosten folds them into the shared m_nebenkosten_zins_map, and SetAnzeige redraws the
 * rows from that map. Each row button opens a MahnforderungZinsPage on the map entry, and the
 * dialog edits that entry in place. GetDocInfo then writes the per-type settings as JSON into the
 * document info. Depending on two checkboxes whose states persist in LocalConfig, it also pushes
 * the settings into each claim and copies the Foko.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.builder.param.NebenkostenZinsParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import persistent.FokoClientHelper;
import persistent.IObjectInfo;

public class MahnforderungMehrfachPage extends Ui_MahnforderungMehrfachPage implements IDocPage {

	    /**
	     * LocalConfig key that holds the negated state of the take-over checkbox, so a stored true
	     * leaves the box unchecked.
	     */
	    private static final String NO_NEBENKOSTEN_UEBERNEHMEN_CHECK = "NO_NEBENKOSTEN_UEBERNEHMEN_CHECK";
	    private static final String FOKO_COPY_CHECK = "FOKO_COPY_CHECK";

	    /**
	     * One parameter object per fee type, created in the constructor. The keys must match the
	     * strings used by GetParam and SetAnzeige and the type text of the claims. SetAnzeige uses
	     * every lookup without a null check, so all six keys must be present.
	     */
	    Map<String, NebenkostenZinsParam> m_nebenkosten_zins_map = new HashMap<>();

	    /**
	     * Cost claims from the last SetForderungen call, read by SetNebenkosten, GetDocInfo and
	     * GetFoko.
	     */
	    private List<IObjectInfo> m_nebenkosten_list = new ArrayList<>();	    

	    CheckBoxControl m_nebenkosten_uebernehmen_check = new CheckBoxControl(fm_NebenkostenUebernehmenCheck) ;
	    CheckBoxControl m_foko_copy_check = new CheckBoxControl(fm_FokoCopyCheck) ;

	    LabelControl m_saldo_anwaltskosten = new LabelControl(fm_SaldoAnwaltskosten) ;
	    LabelControl m_saldo_auskunft = new LabelControl(fm_SaldoAuskunft) ;
	    LabelControl m_saldo_auslagen = new LabelControl(fm_SaldoAuslagen) ;
	    LabelControl m_saldo_inkasso = new LabelControl(fm_SaldoInkasso) ;
	    LabelControl m_saldo_mahnkosten = new LabelControl(fm_SaldoMahnkosten) ;
	    LabelControl m_saldo_bankrücklast = new LabelControl(fm_SaldoBankruecklast) ;

	    LabelControl m_typ_anwaltskosten = new LabelControl(fm_AnwaltskostenTyp) ;
	    LabelControl m_typ_auskunft = new LabelControl(fm_AuskunftTyp) ;
	    LabelControl m_typ_auslagen = new LabelControl(fm_AuslagenTyp) ;
	    LabelControl m_typ_inkasso = new LabelControl(fm_InkassoTyp) ;
	    LabelControl m_typ_mahnkosten = new LabelControl(fm_MahnkostenTyp) ;
	    LabelControl m_typ_bankrücklast = new LabelControl(fm_BankrücklastTyp) ;

	    LabelControl m_zins_anwaltskosten = new LabelControl(fm_ZinsAnwaltskosten) ;
	    LabelControl m_zins_auskunft = new LabelControl(fm_ZinsAuskunft) ;
	    LabelControl m_zins_auslagen = new LabelControl(fm_ZinsAuslagen) ;
	    LabelControl m_zins_inkasso = new LabelControl(fm_ZinsInkasso) ;
	    LabelControl m_zins_mahnkosten = new LabelControl(fm_ZinsMahnkosten) ;
	    LabelControl m_zins_bankrücklast = new LabelControl(fm_ZinsBankruecklast) ;

	    /**
	     * Each lambda looks up its map entry at click time, so the button edits whatever object is
	     * in the map then.
	     */
	    ButtonControl m_button_anwaltskosten = new ButtonControl(fm_ButtonAnwalt).ConnectClicked(() -> OnZinsButton(GetParam("Anwaltskosten"))) ;
	    ButtonControl m_button_auskunft = new ButtonControl(fm_ButtonAuskunft).ConnectClicked(() -> OnZinsButton(GetParam("Auskünfte"))) ;
	    ButtonControl m_button_auslagen = new ButtonControl(fm_ButtonAuslagen).ConnectClicked(() -> OnZinsButton(GetParam("Auslagen"))) ;
	    ButtonControl m_button_inkasso = new ButtonControl(fm_ButtonInkasso).ConnectClicked(() -> OnZinsButton(GetParam("Inkasso"))) ;
	    ButtonControl m_button_mahnkosten = new ButtonControl(fm_ButtonMahnkosten).ConnectClicked(() -> OnZinsButton(GetParam("Mahnkosten"))) ;
	    ButtonControl m_button_bankrücklast = new ButtonControl(fm_ButtonBankruecklast).ConnectClicked(() -> OnZinsButton(GetParam("Bankrücklast"))) ;

	    public MahnforderungMehrfachPage() {
	        super();
	        
	        m_nebenkosten_zins_map.put("Anwaltskosten", new NebenkostenZinsParam("Anwaltskosten")) ;
	        m_nebenkosten_zins_map.put("Auskünfte", new NebenkostenZinsParam("Auskünfte")) ;
	        m_nebenkosten_zins_map.put("Bankrücklast", new NebenkostenZinsParam("Bankrücklast")) ;
	        m_nebenkosten_zins_map.put("Inkasso", new NebenkostenZinsParam("Inkasso")) ;
	        m_nebenkosten_zins_map.put("Mahnkosten", new NebenkostenZinsParam("Mahnkosten")) ;
	        m_nebenkosten_zins_map.put("Auslagen", new NebenkostenZinsParam("Auslagen")) ;
	        
	        // The handler is connected before the initial SetChecked, so any change event it fires
	        // already stores the value. The explicit call below writes both states either way.
	        m_nebenkosten_uebernehmen_check.ConnectChecked(() -> OnNebenkostenCheckChanged()) ;
	        m_nebenkosten_uebernehmen_check.SetChecked(!LocalConfig.GetKeyBool(NO_NEBENKOSTEN_UEBERNEHMEN_CHECK)) ;
	        m_foko_copy_check.SetChecked(LocalConfig.GetKeyBool(FOKO_COPY_CHECK)) ;
	        
	        OnNebenkostenCheckChanged() ;
	    }

	    private void OnNebenkostenCheckChanged() {
	        // Both states are written back here. The copy checkbox has no handler of its own, so
	        // its state reaches LocalConfig only through this method.
	        LocalConfig.SetBool(NO_NEBENKOSTEN_UEBERNEHMEN_CHECK, !m_nebenkosten_uebernehmen_check.IsChecked());
	        LocalConfig.SetBool(FOKO_COPY_CHECK, m_foko_copy_check.IsChecked());

 	    }

	    /**
	     * Returns null for a string that is not one of the six map keys, so callers must pass an
	     * exact key.
	     */
	    private NebenkostenZinsParam GetParam(String typ) {
	        return m_nebenkosten_zins_map.get(typ) ;
	    }

	    /**
	     * Opens the interest dialog for one type, with a title built from the type name and the
	     * claim count; for example, Inkasso with 2 claims gives "Zinsen für Inkasso (2
	     * Forderungen)". The param object changes in place only when the dialog returns ok, and
	     * the rows are redrawn either way.
	     */
	    private void OnZinsButton(NebenkostenZinsParam param) {
	        String titel = StringHelper.Format("Zinsen für %s (%s Forderungen)", param.nebenkosten_typ, param.anzahl_forderungen);
   
	        MahnforderungZinsPage dialog = new MahnforderungZinsPage(titel) ;
	        dialog.SetNebenkostenParam(param);

	        if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
	            dialog.ReadNebenkostenParam(param);
	        }

	        SetAnzeige();
	    }

	    /**
	     * Replaces the claim list with its cost claims, then accumulates and shows them. Counts
	     * and amounts are added to the values already in the map and are not reset here, so a
	     * second call adds on top of the first.
	     */
	    public void SetForderungen(List<IObjectInfo> forderung_list) {
	        m_nebenkosten_list = FokoClientHelper.GetNebenkosten(forderung_list) ;

	        SetNebenkosten();
	        SetAnzeige();
	    }

	    /**
	     * Fills the Anwaltskosten entry with fixed sample values and redraws: 3 claims, amount
	     * 13000, interest from Rechtshängigkeit, kind 20 and rate 5.
	     */
	    private void DummyKosten() {
	        m_nebenkosten_zins_map.get("Anwaltskosten").anzahl_forderungen = 3;
	        m_nebenkosten_zins_map.get("Anwaltskosten").betrag = 13_000;
	        m_nebenkosten_zins_map.get("Anwaltskosten").zinsen_ab_rechtshängigkeit = true ;
	        m_nebenkosten_zins_map.get("Anwaltskosten").zinsart = 20;
	        m_nebenkosten_zins_map.get("Anwaltskosten").zinssatz = 5 ;

	        SetAnzeige() ;
	    }

	    /**
	     * Writes the page result into docInfo. Only types with at least one claim get a JSON
	     * entry, stored under the key from GetParamKey.
	     */
	    @Override
	    public void GetDocInfo(IObjectInfo docInfo) throws Exception {
	        for (NebenkostenZinsParam param: m_nebenkosten_zins_map.values()) {
	            if (param.anzahl_forderungen > 0 ) {
	                String param_key = NebenkostenZinsParam.GetParamKey(param.nebenkosten_typ) ;
	                docInfo.SetParamText(param_key, param.ToJson());
	            }
	        }
	        // With the take-over box checked, each cost claim whose type text matches a map key
	        // gets that type's JSON and interest fields.
	        if (m_nebenkosten_uebernehmen_check.IsChecked()) {
	            docInfo.SetParamBool(NebenkostenZinsParam.PARAM_NEBENKOSTEN_ZINS_TO_FOKO, true);

	            // Zinsdaten der Nebenkosten in die einzelnen Forderungen übernehmen
	            for(IObjectInfo forderung: m_nebenkosten_list) {
	                String nebenkostentyp = forderung.GetDatenText(10002);
	                NebenkostenZinsParam param = m_nebenkosten_zins_map.get(nebenkostentyp);
	                if (param != null) {
	                    String param_key = NebenkostenZinsParam.GetParamKey(param.nebenkosten_typ) ;
	                    forderung.SetParamText(param_key, param.ToJson());

	                    // The rate is always copied. When interest runs from Rechtshängigkeit, the
	                    // kind field 8606 is set to 0 and no dates are written. Otherwise the kind
	                    // and start date are written, and the end date only when it is not empty.
	                    forderung.SetDaten(8607, param.zinssatz) ;
	                    if (!param.zinsen_ab_rechtshängigkeit) {
	                        forderung.SetDaten(8606, param.zinsart);
	                        forderung.SetDaten(8610, param.zinsbeginn);
	                        if (!param.zinsende.IsDeleted()) forderung.SetDaten(8611, param.zinsende);
	                    } else {
	                        forderung.SetDaten(8606, 0) ;
	                    }
	                }
	            }
	        }

	        // The copy is named after the Foko's text item 14800 plus the current short date and
	        // time. The copy flag is set in docInfo even when no Foko is found.
	        if (m_foko_copy_check.IsChecked()) {
	            IObjectInfo foko = GetFoko();
	            if (foko != null) {
	                String foko_name = foko.GetItemText(14800);
	                String neufoko_name = StringHelper.Format("%s (Stand: %s)", foko_name, StringHelper.datum_zeit_kurz(new Date()));
	                FokoClientHelper.CopyFokoTA(foko, neufoko_name);
	            }
	            docInfo.SetParamBool(NebenkostenZinsParam.PARAM_NEBENKOSTEN_ZINS_COPY_FOKO, true);
	        }
	    }

	    /**
	     * Takes the Foko object from the first cost claim, and returns null when the list gives no
	     * first element.
	     */
	    private IObjectInfo GetFoko() {
	        IObjectInfo forderung = ListHelper.GetFirstElement(m_nebenkosten_list) ;
	        
	        return forderung != null ? forderung.GetDatenObject(2802) : null ;
	    }

	    // Anzahl, Summe und Zinsdaten je Nebenkostentyp aus den Forderungen sammeln
	    private void SetNebenkosten() {
	        for (IObjectInfo forderung: m_nebenkosten_list) {
	            String nebenkostentyp = forderung.GetDatenText(10002);
	            // Claims whose type text is not one of the map keys are skipped.
	            NebenkostenZinsParam param = m_nebenkosten_zins_map.get(nebenkostentyp);
	            if (param == null) continue;
	            
	            // Each matching claim adds one to the count and its amount to the sum. For
	            // example, two Inkasso claims of 100 and 250 give count 2 and amount 350.
	            param.anzahl_forderungen++;
	            param.betrag += forderung.GetDatenLong(10014);


	            // The dates, kind and rate are overwritten for every claim, so the last claim of a
	            // type supplies them. zinsen_ab_rechtshängigkeit is not set here.
	            param.zinsbeginn = forderung.GetDatenDate(10008) ;
	            param.zinsende = forderung.GetDatenDate(10009) ;

	            param.zinsart = forderung.GetDatenInt(10004) ;
	            param.zinssatz = forderung.GetDatenDouble(10005) ;
	        }
	    }

	    /**
	     * Redraws all six rows from the map: the amount with an EUR suffix and the interest text
	     * from GetZinsText. Every control in a row is enabled only when its count is above zero,
	     * so a type without claims cannot be edited.
	     */
	    private void SetAnzeige() {
	    		        NebenkostenZinsParam anwaltkosten = m_nebenkosten_zins_map.get("Anwaltskosten");
	        boolean is_anwaltkosten = anwaltkosten.anzahl_forderungen > 0;
	        m_saldo_anwaltskosten.SetText(StringHelper.Betrag(anwaltkosten.betrag) + " EUR");
	        m_zins_anwaltskosten.SetText(anwaltkosten.GetZinsText());
	        m_saldo_anwaltskosten.SetEnabled(is_anwaltkosten);
	        m_button_anwaltskosten.SetEnabled(is_anwaltkosten);
	        m_typ_anwaltskosten.SetEnabled(is_anwaltkosten);
	        m_zins_anwaltskosten.SetEnabled(is_anwaltkosten);

	        NebenkostenZinsParam auskünfte = m_nebenkosten_zins_map.get("Auskünfte");
	        boolean is_auskünfte = auskünfte.anzahl_forderungen > 0;
	        m_saldo_auskunft.SetText(StringHelper.Betrag(auskünfte.betrag) + " EUR");
	        m_zins_auskunft.SetText(auskünfte.GetZinsText());
	        m_saldo_auskunft.SetEnabled(is_auskünfte);
	        m_button_auskunft.SetEnabled(is_auskünfte);
	        m_typ_auskunft.SetEnabled(is_auskünfte);
	        m_zins_auskunft.SetEnabled(is_auskünfte);

	        NebenkostenZinsParam bankrück = m_nebenkosten_zins_map.get("Bankrücklast");
	        boolean is_bankrück = bankrück.anzahl_forderungen > 0;
	        m_saldo_bankrücklast.SetText(StringHelper.Betrag(bankrück.betrag) + " EUR");
	        m_zins_bankrücklast.SetText(bankrück.GetZinsText());
	        m_saldo_bankrücklast.SetEnabled(is_bankrück);
	        m_button_bankrücklast.SetEnabled(is_bankrück);
	        m_typ_bankrücklast.SetEnabled(is_bankrück);
	        m_zins_bankrücklast.SetEnabled(is_bankrück);

	        NebenkostenZinsParam inkasso = m_nebenkosten_zins_map.get("Inkasso");
	        boolean is_inkasso = inkasso.anzahl_forderungen > 0;
	        m_saldo_inkasso.SetText(StringHelper.Betrag(inkasso.betrag) + " EUR");
	        m_zins_inkasso.SetText(inkasso.GetZinsText());
	        m_saldo_inkasso.SetEnabled(is_inkasso);
	        m_button_inkasso.SetEnabled(is_inkasso);
	        m_typ_inkasso.SetEnabled(is_inkasso);
	        m_zins_inkasso.SetEnabled(is_inkasso);

	        NebenkostenZinsParam mahnkosten = m_nebenkosten_zins_map.get("Mahnkosten");
	        boolean is_mahnkosten = mahnkosten.anzahl_forderungen > 0;
	        m_saldo_mahnkosten.SetText(StringHelper.Betrag(mahnkosten.betrag) + " EUR");
	        m_zins_mahnkosten.SetText(mahnkosten.GetZinsText());
	        m_saldo_mahnkosten.SetEnabled(is_mahnkosten);
	        m_button_mahnkosten.SetEnabled(is_mahnkosten);
	        m_typ_mahnkosten.SetEnabled(is_mahnkosten);
	        m_zins_mahnkosten.SetEnabled(is_mahnkosten);

	        NebenkostenZinsParam auslagen = m_nebenkosten_zins_map.get("Auslagen");
	        boolean is_auslagen = auslagen.anzahl_forderungen > 0;
	        m_saldo_auslagen.SetText(StringHelper.Betrag(auslagen.betrag) + " EUR");
	        m_zins_auslagen.SetText(auslagen.GetZinsText());
	        m_saldo_auslagen.SetEnabled(is_auslagen);
	        m_button_auslagen.SetEnabled(is_auslagen);
	        m_typ_auslagen.SetEnabled(is_auslagen);
	        m_zins_auslagen.SetEnabled(is_auslagen);	        
	    }

	    /**
	     * Fixed title for this page.
	     */
	    @Override
	    public String GetTitel() {
	        return "Zinsbeginn für Nebenkosten" ;
	    }

	    /**
	     * Standalone start that sets up the Swing style, fonts and LocalConfig before building the
	     * page on the event thread. With no claims loaded, every row stays disabled. The config is
	     * saved after the dialog closes, which keeps the checkbox states the page wrote.
	     */
	    public static void main(String[] args) {
	        SwingBasic.Init();
	        SwingFontHelper.RegisterFonts();
	        SwingBasic.SetZenlatroStyle();
	        LocalConfig.LoadConfig();

	        SwingUtilities.invokeLater(() -> {
	            MahnforderungMehrfachPage page = new MahnforderungMehrfachPage() ;
	             SwingMyDialog dialog = new SwingMyDialog(page) ;
	            dialog.Exec();
	            LocalConfig.SaveConfig();
	        });
	    }

}
