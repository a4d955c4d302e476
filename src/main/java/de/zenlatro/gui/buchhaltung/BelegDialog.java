/*
 * Shows one receipt in an editing dialog and hands back the edited version. SetBeleg copies the
 * given DTO into m_dto, removes the e-invoice, validation and bookings panels when they do not
 * apply, renders any HTML, and loads the controls, enabling each one according to whether the
 * receipt is already booked or is an e-invoice. GetBeleg later writes the controls back into that
 * same copy under matching rules and returns it, so SetBeleg must run first. Init, called from the
 * constructor, only fills the combo lists and the table columns, independent of any receipt.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.helper.HtmlHelperCore;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.control.PlzControl;
import de.zenlatro.gui.fenster.PersonOeffnenDialog;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.control.XWaehrungControl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.w3c.dom.Document;
import org.xhtmlrenderer.resource.XMLResource;
import org.xhtmlrenderer.simple.XHTMLPanel;

import persistent.IObjectInfo;
import persistent.QPtBeleg;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOFormatter;
import persistent.dto.BelegDTOHelper;
import persistent.dto.BuchungDTO;
import persistent.dto.BuchungDTOHelper;
import persistent.dto.PersonDTO;
import persistent.dto.PersonDTOHelper;

public class BelegDialog extends Ui_BelegDialog
{
   /**
    * Flag of the 'Keine' entry in the cost type combo; GetKostenart turns it into an empty string
    * and SetBelegData maps a blank category back to it, so the choice survives a load and save
    * round trip.
    */
   private static final long FLAG_KEINE_KOSTENART = -123;

   ButtonControl   m_ok_button      = new ButtonControl(fm_OkButton).ConnectClicked(() -> this.Accept());
   ButtonControl   m_cancel_button  = new ButtonControl(fm_CancelButton).ConnectClicked(() -> this.Reject());

   ComponentControl m_erechnung_page = new ComponentControl(fm_ERechnungPanel);
   ComponentControl m_validation_page = new ComponentControl(fm_ValidierungPanel);

   XTableModel<BuchungDTO> m_buchung_control  = new XTableModel<>(fm_BuchungTable);
   LabelControl            m_buchung_label    = new LabelControl(fm_BuchungLabel).ReadFormatString();

   ComboControl         m_buchungkreis_combo = new ComboControl(fm_BuchungkreisCombo);
   ComboControl         m_kostenart_combo = new ComboControl(fm_KostenartCombo);
   CheckBoxControl      m_dauer_beleg_check = new CheckBoxControl(fm_DauerBelegCheck);

   /**
    * Every change to the total calls CheckBetrag, named here as a string, so renaming that method
    * means changing this string too.
    */
   XWaehrungControl     m_zahl_betrag = new XWaehrungControl(fm_zahlBetrag).ConnectBetragChanged(this, "CheckBetrag()");
   XWaehrungControl     m_prüf_betrag = new XWaehrungControl(fm_PrüfBetrag);
   XDoubleSpinnerControl m_steuer_satz = new XDoubleSpinnerControl(fm_Steuersatz);
   ComboControl         m_status_combo = new ComboControl(fm_StatusCombo);

   XDatumControl        m_beleg_datum = new XDatumControl(fm_BelegDatum);
   XDatumControl        m_rechnung_datum = new XDatumControl(fm_RechnungDatum);
   XDatumControl        m_leistung_datum = new XDatumControl(fm_LeistungDatum);
   XDatumControl        m_zahlbar_bis_datum = new XDatumControl(fm_ZahlungBisDatum);

   TextEditControl      m_rechnungnr_label = new TextEditControl(fm_RechnungNrLabel).SetEnabled(false);
   TextEditControl      m_währung_label = new TextEditControl(fm_WährungLabel).SetEnabled(false);
   TextEditControl      m_belegnr_label = new TextEditControl(fm_BelegNrLabel).SetEnabled(false);
   TextEditControl      m_dokname_label = new TextEditControl(fm_DoknameLabel).SetEnabled(false);
   TextEditControl      m_belegname_edit = new TextEditControl(fm_Belegname);
   TextEditControl      m_originalname_edit = new TextEditControl(fm_Originalname);
   TextEditControl      m_überweisungtext_edit = new TextEditControl(fm_Überweisungstext);


   TextEditControl      m_aussteller_name = new TextEditControl(fm_AusstellerName);
   TextEditControl      m_aussteller_anschrift = new TextEditControl(fm_AusstellerAnschrift);
   TextEditControl      m_aussteller_plz = new TextEditControl(fm_AusstellerPlz);
   TextEditControl      m_aussteller_ort = new TextEditControl(fm_AusstellerOrt);
   ComboControl         m_aussteller_land = new ComboControl(fm_AusstellerLandCombo);
   TextEditControl      m_aussteller_bic = new TextEditControl(fm_AusstellerBic);
   TextEditControl      m_aussteller_iban = new TextEditControl(fm_AusstellerIban);
   TextEditControl      m_aussteller_tax = new TextEditControl(fm_AusstellerTax);
   ButtonControl        m_aussteller_open_button = new ButtonControl(fm_AusstellerOpenButton).ConnectClicked(() -> this.OnAusstellerOpen());
   ButtonControl        m_fenster_button = new ButtonControl(fm_FensterButton).ConnectClicked(() -> VorschauWindow.ToFront());

   TextEditControl      m_empfänger_name = new TextEditControl(fm_EmpfängerName);
   TextEditControl      m_empfänger_anschrift = new TextEditControl(fm_EmpfängerAnschrift);
   TextEditControl      m_empfänger_plz = new TextEditControl(fm_EmpfängerPlz);
   TextEditControl      m_empfänger_ort = new TextEditControl(fm_EmpfängerOrt);
   ComboControl         m_empfänger_land = new ComboControl(fm_EmpfängerLandCombo);
   TextEditControl      m_empfänger_tax = new TextEditControl(fm_EmpfängerTax);

   /**
    * Each PlzControl ties a postal code field to its city field; the country it works with is set
    * through SetLand from the matching country combo.
    */
   PlzControl           m_plzAusstellerControl = new PlzControl(m_aussteller_plz, m_aussteller_ort);
   PlzControl           m_plzEmpfängerControl = new PlzControl(m_empfänger_plz, m_empfänger_ort);

   /**
    * Working copy made in SetBeleg; the controls are read into this copy, not into the DTO passed
    * to SetBeleg.
    */
   private BelegDTO     m_dto;
   
   public BelegDialog()
   {
      Init();
   }
   /**
    * Resets the font size before the three increments, so the scale ends the same after every call
    * instead of growing each time ShowHtml renders; scaling is bounded between 0.1 and 5.0.
    */
   private void InitHtml(XHTMLPanel htmlpanel)
   {
      htmlpanel.resetFontSize();
      htmlpanel.setMinFontScale(0.1f);
      htmlpanel.setMaxFontScale(5.0f);
      htmlpanel.setFontScalingFactor(1.0f);
      htmlpanel.incrementFontSize();
      htmlpanel.incrementFontSize();
      htmlpanel.incrementFontSize();
   }
   /**
    * The CSS is added and the markup cleaned before parsing, because XMLResource.load reads the
    * text as XML; the font setup runs after setDocument.
    */
   private void ShowHtml(XHTMLPanel htmlpanel, String html)
   {
      html = HtmlHelper.GetNunitoCss(html);
      html = HtmlHelperCore.CleanHtmlString(html);  // HTML Bereinigen
      // XML einlesen und Document speichern
      InputStream stream = new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
      Document dom = XMLResource.load(stream).getDocument();
      htmlpanel.setDocument(dom);
      InitHtml(htmlpanel);
   }
   /**
    * Runs once from the constructor and fills only lists and columns; the receipt's values come
    * later from SetBeleg, which selects entries in the combos filled here.
    */
   private void Init()
   {
      SetFrameTitel("Belege bearbeiten");
      InitKontoTable();
      // Kostenart-Liste
      m_kostenart_combo.AppendFlag(FLAG_KEINE_KOSTENART, "Keine");
      m_kostenart_combo.AppendStringList(BelegVerwaltungCore.GetBelegVorschlagTextList());
      // Status-Liste
      for (int state : (List<Integer>) (List<?>) QPtBeleg.STATE_LIST)
      {
         m_status_combo.AppendFlag(state, BelegDTOHelper.GetBelegStatusText(state));
      }
      // Auswahl der Buchungskreise
      List<IObjectInfo> buchungkreis_list = Network.GetClientManager().GetBuchungskreisInfoList();

      // Neuestes Jahr der Buchungskreise ermitteln
      int jahr = 2000;
      // Finds the largest value of field 7403, which the code treats as the year; because jahr
      // starts at 2000, an empty list or only values below 2000 leave it at 2000 and the loop
      // below then adds no booking circle.
      for (var buchungkreis : buchungkreis_list)
      {
         int ref_jahr = buchungkreis.GetDatenInt(7403);
         jahr = ref_jahr > jahr ? ref_jahr : jahr;
      }
      // When this entry is selected, ReadBelegData stores its flag -1 into m_buchung_kreis.
      m_buchungkreis_combo.AppendFlag(-1, "Keine Zuordnung");
      for (var buchungkreis : buchungkreis_list)
      {
         // Nur aktuelles Jahr nehmen
         if (buchungkreis.GetDatenInt(7403) == jahr)
         {
            int kreis = buchungkreis.GetDatenInt(7402);
            m_buchungkreis_combo.AppendObject(buchungkreis, kreis);
         }
      }
      // Ländercodes einlesen
      LaenderInfoHelper.FillLänderCombo(m_aussteller_land);
      // Both country combos start on the current country's ISO code; SetAdressData later overrides
      // this with the receipt's countries.
      m_aussteller_land.SetCurrentFlagText(LaenderInfo.GetCurrentLandISO());
      // ConnectActivated wires the user's selection to the postal code control; SetAdressData
      // calls the same handlers itself after setting the combos.
      m_aussteller_land.ConnectActivated(() -> this.OnAusstellerLandChanged());

      LaenderInfoHelper.FillLänderCombo(m_empfänger_land);
      m_empfänger_land.SetCurrentFlagText(LaenderInfo.GetCurrentLandISO());
      m_empfänger_land.ConnectActivated(() -> this.OnEmpfängerLandChanged());

      // Visibility is decided once, from whether the preview window is open when the dialog is
      // built.
      m_fenster_button.SetVisible(VorschauWindow.IsOpen());
   }
   private void OnEmpfängerLandChanged()
   {
      m_plzEmpfängerControl.SetLand(m_empfänger_land.GetCurrentFlagText());
   }
   private void OnAusstellerLandChanged()
   {
      m_plzAusstellerControl.SetLand(m_aussteller_land.GetCurrentFlagText());
   }
   /**
    * Copies name, street, postal code, city, country, IBAN and BIC of a chosen person into the
    * issuer fields; the tax field is left as it is, and a cancelled selection or a person without
    * a DTO returns without changes.
    */
   private void OnAusstellerOpen()
   {
      // Auswahl der Personen
      IObjectInfo person = PersonOeffnenDialog.GetPerson(this.GetParent().GetWindow(), "", "");
      if (person == null) return;
      PersonDTO person_dto = ObjectInfoHelper.GetDTO(person, PersonDTO.class);
      if (person_dto == null) return;
      m_aussteller_name.SetText(PersonDTOHelper.GetVornameName(person_dto));
      m_aussteller_anschrift.SetText(person_dto.m_display_anschrift_strasse);
      m_aussteller_plz.SetText(person_dto.m_display_anschrift_plz);
      m_aussteller_ort.SetText(person_dto.m_display_anschrift_ort);
      m_aussteller_land.SetCurrentFlagText(person_dto.m_display_anschrift_land_iso);
      m_aussteller_iban.SetText(person_dto.m_display_iban);
      m_aussteller_bic.SetText(person_dto.m_display_bic);
   }
   /**
    * Defines the six columns of the bookings table; each SpalteInfo gets a header, a numeric key,
    * a width and a flag, and SetValue supplies the cell value from a BuchungDTO.
    */
   private void InitKontoTable()
   {
      m_buchung_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("BelegNr.", 7211, 10, false).SortInt())
         .SetValue(dto -> BuchungDTOHelper.GetBelegAnzeige(dto));
      m_buchung_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("BDatum", 7217, 10, false).SortDate())
         .SetValue(dto -> BuchungDTOHelper.GetBelegDatum(dto));
      m_buchung_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 7213, 20, true))
         .SetValue(dto -> dto.m_buchungstext);
      m_buchung_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Sollkonto", 7206, 10, false).SetAlignCenter().SortInt())
         .SetValue(dto -> BuchungDTOHelper.GetSollKonto(dto));
      m_buchung_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Habenkonto", 7205, 10, false).SetAlignCenter().SortInt())
         .SetValue(dto -> BuchungDTOHelper.GetHabenKonto(dto));
      // The amount is shown as text formatted by StringHelper.Betrag, while SortBetrag sets how
      // the column sorts.
      m_buchung_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 7226, 14, false).SortBetrag())
         .SetValue(dto -> StringHelper.Betrag(BuchungDTOHelper.GetBetrag(dto)));
   }
   /**
    * Order matters: m_dto must be set before any Set...Data method reads it, and CheckBetrag comes
    * last so the check amount's range follows the total just loaded into m_zahl_betrag. The first
    * three calls remove panels from fm_ContentPanel and nothing here adds them back, so a second
    * SetBeleg on the same dialog keeps them removed.
    */
   public void SetBeleg(BelegDTO dto)
   {
      m_dto = new BelegDTO(dto);   // Kopie erzeugen
      SetERechnungData();
      SetValidationData();
      SetBuchungenData();
      SetBelegData();
      SetAdressData();
      CheckBetrag();
   }

   /**
    * Keeps the checked amount between zero and the total, whatever its sign: a total of -500 gives
    * the range -500 to 0, a total of 300 gives 0 to 300, and 0 allows only 0.
    */
   public void CheckBetrag()
   {
      long gesamt_betrag = m_zahl_betrag.GetBetrag();
      if (gesamt_betrag < 0) m_prüf_betrag.SetRange(gesamt_betrag, 0);
      else m_prüf_betrag.SetRange(0, gesamt_betrag);
   }

   /**
    * Only valid after SetBeleg, since m_dto is assigned there; each call reads the controls again
    * and returns the same object.
    */
   public BelegDTO GetBeleg()
   {
      ReadAdressData();
      ReadBelegData();
      return m_dto;
   }
   /**
    * For an e-invoice the address fields are disabled by SetAdressData and the DTO keeps its
    * address values.
    */
   private void ReadAdressData()
   {
      if (!BelegDTOHelper.IsErechnung(m_dto)) // Nur bei Nicht-E-Rechnung
      {
         m_dto.m_aussteller_name = m_aussteller_name.GetText();
         m_dto.m_aussteller_strasse = m_aussteller_anschrift.GetText();
         m_dto.m_aussteller_plz = m_aussteller_plz.GetText();
         m_dto.m_aussteller_ort = m_aussteller_ort.GetText();
         m_dto.m_aussteller_taxcode = m_aussteller_tax.GetText();
         m_dto.m_aussteller_bic = m_aussteller_bic.GetText();
         m_dto.m_aussteller_iban = m_aussteller_iban.GetText();
         m_dto.m_aussteller_land = m_aussteller_land.GetCurrentFlagText();

         m_dto.m_empfaenger_name = m_empfänger_name.GetText();
         m_dto.m_empfaenger_strasse = m_empfänger_anschrift.GetText();
         m_dto.m_empfaenger_plz = m_empfänger_plz.GetText();
         m_dto.m_empfaenger_ort = m_empfänger_ort.GetText();
         m_dto.m_empfaenger_taxcode = m_empfänger_tax.GetText();
         m_dto.m_empfaenger_land = m_empfänger_land.GetCurrentFlagText();
      }
   }
   /**
    * Fields are editable only when the receipt is neither an e-invoice nor booked; a booked plain
    * receipt, for example, shows its addresses read-only.
    */
   private void SetAdressData()
   {
      boolean gebucht = BelegDTOHelper.IsGebucht(m_dto);
      boolean erechnung = BelegDTOHelper.IsErechnung(m_dto);
      boolean editable = !erechnung && !gebucht;
      // Adressdaten
      m_aussteller_open_button.SetEnabled(editable);
      m_aussteller_name.SetEditable(editable).SetEnabled(editable);
      m_aussteller_anschrift.SetEditable(editable).SetEnabled(editable);
      m_aussteller_plz.SetEditable(editable).SetEnabled(editable);
      m_aussteller_ort.SetEditable(editable).SetEnabled(editable);
      m_aussteller_iban.SetEditable(editable).SetEnabled(editable);
      m_aussteller_bic.SetEditable(editable).SetEnabled(editable);
      m_aussteller_tax.SetEditable(editable).SetEnabled(editable);
      m_aussteller_land.SetEnabled(editable);

      m_empfänger_name.SetEditable(editable).SetEnabled(editable);
      m_empfänger_anschrift.SetEditable(editable).SetEnabled(editable);
      m_empfänger_plz.SetEditable(editable).SetEnabled(editable);
      m_empfänger_ort.SetEditable(editable).SetEnabled(editable);
      m_empfänger_tax.SetEditable(editable).SetEnabled(editable);
      m_empfänger_land.SetEnabled(editable);

      m_aussteller_name.SetText(m_dto.m_aussteller_name);
      m_aussteller_anschrift.SetText(m_dto.m_aussteller_strasse);
      m_aussteller_plz.SetText(m_dto.m_aussteller_plz);
      m_aussteller_ort.SetText(m_dto.m_aussteller_ort);
      m_aussteller_tax.SetText(m_dto.m_aussteller_taxcode);
      m_aussteller_bic.SetText(m_dto.m_aussteller_bic);
      m_aussteller_iban.SetText(m_dto.m_aussteller_iban);
      m_aussteller_land.SetCurrentFlagText(m_dto.m_aussteller_land);
      // Called directly so the postal code control uses the country just loaded from the receipt.
      OnAusstellerLandChanged();

      m_empfänger_name.SetText(m_dto.m_empfaenger_name);
      m_empfänger_anschrift.SetText(m_dto.m_empfaenger_strasse);
      m_empfänger_plz.SetText(m_dto.m_empfaenger_plz);
      m_empfänger_ort.SetText(m_dto.m_empfaenger_ort);
      m_empfänger_tax.SetText(m_dto.m_empfaenger_taxcode);
      m_empfänger_land.SetCurrentFlagText(m_dto.m_empfaenger_land);
      OnEmpfängerLandChanged();
   }

   /**
    * Applies three levels of locking that mirror SetBelegData: the permanent flag and status are
    * always written, category, check amount, transfer text and name only while unbooked, and
    * total, dates and tax rate only while unbooked and not an e-invoice.
    */
   private void ReadBelegData()
   {
      boolean gebucht = BelegDTOHelper.IsGebucht(m_dto);
      boolean mehrere_kreise = BelegVerwaltungCore.IsMehrereBuchungskreise();
      boolean erechnung = BelegDTOHelper.IsErechnung(m_dto);

      m_dto.m_dauer_beleg = m_dauer_beleg_check.IsChecked();
      // Cast to int because the flags were added from Integer states in Init.
      m_dto.m_state = (int)m_status_combo.GetCurrentFlag();
      if (!gebucht && !erechnung) // Nur wenn noch nicht gebucht und keine E-Rechnung, dann Daten änderbar
      {
         m_dto.m_summe_gesamt = m_zahl_betrag.GetBetrag();
         m_dto.m_eingang_datum = m_beleg_datum.GetDate();
         m_dto.m_rechnung_datum = m_rechnung_datum.GetDate();
         m_dto.m_liefer_datum = m_leistung_datum.GetDate();
         m_dto.m_zahlbar_datum = m_zahlbar_bis_datum.GetDate();
         m_dto.m_buchung_steuervorschlag = m_steuer_satz.GetCurrentValue();
      }
      if (!gebucht)
      {
         m_dto.m_buchung_kategorie = GetKostenart();
         m_dto.m_summe_geprüft = m_prüf_betrag.GetBetrag();
         m_dto.m_ueberweisung_text = m_überweisungtext_edit.GetText();
         m_dto.m_name = m_belegname_edit.GetText();
      }
      // Same condition that enabled the combo in SetBelegData, so a disabled combo never
      // overwrites m_buchung_kreis.
      if (!gebucht && mehrere_kreise)
      {
         m_dto.m_buchung_kreis = (int) m_buchungkreis_combo.GetCurrentFlag();
      }
   }

   /**
    * Returns the selected item text as category, or an empty string when 'Keine' is selected.
    */
   private String GetKostenart()
   {
      if(m_kostenart_combo.GetCurrentFlag() != FLAG_KEINE_KOSTENART)
      {
         return m_kostenart_combo.GetCurrentItemText();
      }
      return "";
   }

   /**
    * Enables each control by the same rules ReadBelegData uses when writing back, then loads the
    * values; invoice number, receipt number, currency and document name stay read-only in every
    * case.
    */
   private void SetBelegData()
   {
      boolean gebucht = BelegDTOHelper.IsGebucht(m_dto);
      boolean mehrere_kreise = BelegVerwaltungCore.IsMehrereBuchungskreise();
      boolean erechnung = BelegDTOHelper.IsErechnung(m_dto);
      m_buchungkreis_combo.SetEnabled(!gebucht && mehrere_kreise);
      m_kostenart_combo.SetEnabled(!gebucht);
      m_zahl_betrag.SetEnabled(!gebucht && !erechnung);
      m_prüf_betrag.SetEnabled(!gebucht);
      m_steuer_satz.SetEnabled(!gebucht && !erechnung);
      m_beleg_datum.SetEnabled(!gebucht && !erechnung);
      m_rechnung_datum.SetEnabled(!gebucht && !erechnung);
      m_leistung_datum.SetEnabled(!gebucht && !erechnung);
      m_zahlbar_bis_datum.SetEnabled(!gebucht && !erechnung);
      m_buchungkreis_combo.SetCurrentFlag(m_dto.m_buchung_kreis);

      m_originalname_edit.SetEnabled(!erechnung);
      m_überweisungtext_edit.SetEditable(!gebucht);
      m_belegname_edit.SetEditable(!gebucht);
      m_buchungkreis_combo.SetCurrentFlag(m_dto.m_buchung_kreis);
      m_status_combo.SetCurrentFlag(m_dto.m_state);
      String kostenart = m_dto.m_buchung_kategorie;
      // A blank category selects the 'Keine' entry instead of looking up empty text among the cost
      // type items.
      if(kostenart.isBlank())
      {
         m_kostenart_combo.SetCurrentFlag(FLAG_KEINE_KOSTENART);
      }
      else
      {
         m_kostenart_combo.SetCurrentItemText(kostenart);
      }
      m_dauer_beleg_check.SetChecked(m_dto.m_dauer_beleg);
      m_zahl_betrag.SetBetrag(m_dto.m_summe_gesamt);
      m_prüf_betrag.SetBetrag(m_dto.m_summe_geprüft);
      // The tax rate shown comes from GetVorschlagSteuer, while ReadBelegData writes the spinner
      // value straight into m_buchung_steuervorschlag.
      m_steuer_satz.SetCurrentValue(BelegDTOHelper.GetVorschlagSteuer(m_dto));
      m_beleg_datum.SetDate(m_dto.m_eingang_datum);
      m_rechnung_datum.SetDate(m_dto.m_rechnung_datum);
      m_leistung_datum.SetDate(m_dto.m_liefer_datum);
      m_zahlbar_bis_datum.SetDate(m_dto.m_zahlbar_datum);
      m_rechnungnr_label.SetText(m_dto.m_rechnung_nr);
      m_belegnr_label.SetText(m_dto.m_beleg_nr);
      m_währung_label.SetText(StringHelper.Währung(m_dto.m_waehrung_iso));
      m_dokname_label.SetText(m_dto.m_doc_name);

      m_belegname_edit.SetText(m_dto.m_name);
      m_originalname_edit.SetText(m_dto.m_doc_name);
      m_überweisungtext_edit.SetText(m_dto.m_ueberweisung_text);
   }

   /**
    * Fills the table and totals the amounts as a long, e.g. bookings of 1000 and -250 give 750,
    * formatted by StringHelper.Betrag into the label's format string; without bookings the whole
    * panel is removed.
    */
   private void SetBuchungenData()
   {
      List<BuchungDTO> dto_list = BelegDTOHelper.GetBuchungenDTOList(m_dto);
      if (!dto_list.isEmpty())
      {
         m_buchung_control.SetObjectList(dto_list);
         long summe = 0;
         for(BuchungDTO dto : dto_list)
         {
            summe += dto.m_betrag;
         }
         m_buchung_label.SetFormatString(StringHelper.Betrag(summe));
      }
      else fm_ContentPanel.remove(fm_BuchungenPanel);
   }

   /**
    * Shows the validation result as HTML read from field 17046 of the receipt object; receipts
    * without validation lose the panel.
    */
   private void SetValidationData()
   {
      if (BelegDTOHelper.IsValidierung(m_dto))
      {
         var beleg = ObjectInfoHelper.GetObject(m_dto);
         String html = beleg.GetDatenText(17046);
         ShowHtml(fm_ValidationHtml, html);
      }
      else fm_ContentPanel.remove(fm_ValidierungPanel);
   }
   
   /**
    * For an e-invoice the HTML view is built from the DTO by BelegDTOFormatter; otherwise the
    * panel is removed.
    */
   private void SetERechnungData()
   {
      if (BelegDTOHelper.IsErechnung(m_dto))
      {
         String rechnung_html = BelegDTOFormatter.GetBelegHtml(m_dto);
         ShowHtml(fm_ERechnungHtml, rechnung_html);
      }
      else fm_ContentPanel.remove(fm_ERechnungPanel);
   }
}
