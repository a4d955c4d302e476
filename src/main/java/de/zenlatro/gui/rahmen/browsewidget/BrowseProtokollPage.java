/*
 * Page that shows the HTML protocol text of the current browse, with a text filter, printing and a
 * delete request. On activation it caches data text 6513 of the browse and renders it through
 * ReadWithFilter. ReadWithFilter shows either the whole text or only the table rows containing the
 * filter text, ignoring case; over-long text is cut to its last part and gets a marker row. Browse
 * updates and DTO callbacks clear the filter and reactivate the page, but only while it is active.
 * Printing reads the text again and rebuilds the third cell of each row before handing it to
 * PrintDialog.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.PrintDialog;

import java.util.Collection;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;
import persistent.hilfsklassen.ProtokollHelper;

public class BrowseProtokollPage extends Ui_BrowseProtokollPage
{
   private static final long serialVersionUID = 1L;

   protected EingabeControl m_eingabeControl = new EingabeControl();

   protected ButtonControl m_protokollDruckenButton = new ButtonControl(fm_ProtokollDruckenButton);
   protected ButtonControl m_protokollLoeschenButton = new ButtonControl(fm_ProtokollLoeschenButton);
   protected TextEditControl m_filterEdit = new TextEditControl(fm_FilterEdit);

   /**
    * Cached protocol text, so each filter edit re-filters it without reading the browse again.
    */
   protected String m_protokoll_text = "";
   /**
    * Visible only while SetHtmlProtokoll has shortened the displayed text.
    */
   protected LabelControl m_protokoll_vollständig_label = new LabelControl(fm_ProtokollVollstaendigLabel);

   // ---- Konstruktor
   public BrowseProtokollPage(BrowseWidget parent)
   {
      super(parent);

      InitPage();
   }

   // ========================================
   @Override
   protected void OnDeactivate()
   {
      super.OnDeactivate();
   }

   private void InitPage()
   {
      m_eingabeControl.AddWidget(fm_ProtokollBrowser);
      m_protokollDruckenButton.ConnectClicked(this, "OnProtokollDrucken()");
      m_protokollLoeschenButton.ConnectClicked(this, "OnProtokollLoeschen()");
      m_filterEdit.ConnectTextEdited(this, "ReadWithFilter", 500, 500);
      m_protokoll_vollständig_label.SetVisible(false);
      // Only browse updates and DTO callbacks are connected, so the empty UID and lock hooks are
      // not called through the content helper.
      ConnectUpdateBrowse();
      ConnectCallbackDTO();
   }

   @Override
   protected void OnUpdateBrowse()
   {
      // Inactive pages ignore updates and show fresh data the next time OnActivate runs.
      if (IsActive())
         UI(() ->
         {
            // The filter is cleared first, so a newly selected browse appears unfiltered.
            m_filterEdit.SetText("");
            OnActivate();
         });
   }

   @Override
   protected void OnUpdateDTO()
   {
   }

   @Override
   protected void OnCallbackDTO()
   {
      OnUpdateBrowse();
   }

   @Override
   protected void OnCallbackUIDs(Collection<ObjectDTO> uids)
   {
   } // Nicht benötigt

   @Override
   protected void OnCallbackLocks(Collection<ObjectDTO> locks)
   {
   } // Nicht benötigt

   // ========================================
   @Override
   protected void OnActivate()
   {
      // Without a browse the previous display is left as it is.
      if (GetBrowse() == null)
         return;

      m_protokoll_text = GetBrowse().GetDatenText(6513);
      UI(() -> ReadWithFilter());
   }

   public void SetBrowse(IObjectInfo browseInfo, SelectInfo selectInfo)
   {
      // Both arguments are ignored; an active page simply re-reads the current browse.
      if (IsActive())
         OnActivate();
   }

   public void OnProtokollDrucken()
   {
      if (GetBrowse() != null)
      {
         PrintDialog.SetExportTitel(GetBrowse().IsPerson() ? "Personenprotokoll" : "Aktenprotokoll");
         String html_protokoll = GetBrowse().GetDatenText(6513);
         html_protokoll = RepairHtmlProtokoll(html_protokoll);
         PrintDialog.PrintText(html_protokoll, PreviewMode.Protokoll);
      }
   }

   /**
    * Splits the text at row tags and rebuilds it. The first piece is everything before the first
    * <tr>, then each piece runs from a <tr> or </tr> to the next </tr>. For
    * "<table><tr>A</tr><tr>B</tr></table>" the pieces are "<table>", "<tr>A", "</tr><tr>B", and
    * the tail "</tr></table>". Only pieces containing <td valign=top> are repaired. If there is no
    * <tr>, neither the loop nor the tail runs and the result is empty.
    */
   private static String RepairHtmlProtokoll(String html_protokoll)
   {
      int tr_pos = html_protokoll.indexOf("<tr>");
      int current = 0;
      String new_html_protokoll = "";
      while (tr_pos >= 0 && tr_pos < html_protokoll.length())
      {
         String row = html_protokoll.substring(current, tr_pos);

         // <td valign=top>
         if (row.contains("<td valign=top>"))
            row = RepairHtmlProtokollRow(row);

         new_html_protokoll += row;

         current = tr_pos;
         tr_pos = html_protokoll.indexOf("</tr>", current + 1);
      }

      if (html_protokoll.contains("<tr>"))
         new_html_protokoll += html_protokoll.substring(current);

      return new_html_protokoll;
   }

   /**
    * Skips the first two cells by their </td> closings, then takes the next <td valign=top> as the
    * third cell. The row is rebuilt to end right after that cell's </td>.
    */
   private static String RepairHtmlProtokollRow(String row)
   {
      // Nur die dritte Spalte ist potentieller Müll
      int col_start = row.indexOf("</td>");
      col_start = row.indexOf("</td>", col_start + "</td>".length());
      col_start = row.indexOf("<td valign=top>", col_start);
      int col_end = row.indexOf("</td>", col_start);
      String col_content = row.substring(col_start + "<td valign=top>".length(), col_end);

      // The round trip from HTML and back re-encodes the cell text in the form StringHelper
      // produces.
      col_content = StringHelper.ConvertToHtml(StringHelper.ConvertFromHtml(col_content));

      row = row.substring(0, col_start) + "<td valign=top>" + col_content + "</td>";

      return row;
   }

   // -----------------------------------------------------------------------------------------------------------------------------------------
   public void ReadWithFilter()
   {
      // An empty filter shows the cached text unchanged.
      if (m_filterEdit.IsEmpty())
         SetHtmlProtokoll(m_protokoll_text);
      else
         SetHtmlProtokoll(ReadFilterText(m_protokoll_text));
   }

   private void SetHtmlProtokoll(String protokoll)
   {
      // Proktokolle mit mehr als x Zeichen verkürzen
      final int max_length = 500000;
      int protokoll_length = protokoll.length();
      boolean verkürzt = false;
      // For text over 500000 characters the cut starts at the first <tr> at or after length minus
      // 500000, so no row is split. For example, 600000 characters start the search at 100000. If
      // no such <tr> exists, or it lies at 0, the text is shown whole and the label stays hidden.
      if (protokoll_length > max_length)
      {
         int split_pos = protokoll.indexOf("<tr>", protokoll_length - max_length);
         if (split_pos > 0)
         {
            protokoll = StringHelper.SubString(protokoll, split_pos, protokoll_length - 1);
            protokoll = "<tr>\n" +
                        "    <td>...</td>\n" +
                        "    <td>...</td>\n" +
                        "    <td>Protokolldarstellung verkürzt - ältere Einträge werden nicht angezeigt</td>\n" +
                        "</tr>\n" + protokoll;
            verkürzt = true;
         }
      }
      m_protokoll_vollständig_label.SetVisible(verkürzt);
      // ProtokollHelper turns the row fragment into the document shown in the browser.
      fm_ProtokollBrowser.setText(ProtokollHelper.GetHtmlProtokoll(protokoll));
   }

   /**
    * Walks <tr>...</tr> pairs from the start and keeps each complete row whose lowercase text
    * contains the trimmed, lowercased filter. Text outside rows, such as a table wrapper, is not
    * copied.
    */
   private String ReadFilterText(String protokoll_text)
   {
      String tagon = "<tr>";
      String tagoff = "</tr>";
      String search_text = m_filterEdit.GetTrimText().toLowerCase();
      StringBuffer buffer = new StringBuffer(protokoll_text.length());

      int begin = protokoll_text.indexOf(tagon, 0);
      int end = protokoll_text.indexOf(tagoff, begin + 1);

      String matchtext;

      // The loop ends when no further <tr> is found, or when the next </tr> does not lie after it.
      while (end > begin && begin >= 0)
      {
         matchtext = StringHelper.SubString(protokoll_text, begin, end + tagoff.length());
         if (matchtext.toLowerCase().contains(search_text))
            buffer.append(matchtext);

         begin = protokoll_text.indexOf(tagon, end + 1);
         end = protokoll_text.indexOf(tagoff, begin + 1);
      }
      return buffer.toString();
   }

   // -----------------------------------------------------------------------------------------------------------------------------------------
   public void OnProtokollLoeschen()
   {
      if (GetBrowse() != null)
         GetBrowse().SetLocalMessage(12652);
   }

   @Override
   public void InitDatabase()
   {
   }

   @Override
   public void DeinitDatabase()
   {
      // Deinit only clears the shared content and the browser display; nothing is disconnected
      // here.
      ClearContent();
   }

   @Override
   public void ClearContent()
   {
      super.ClearContent();
      // The browser is blanked too, because the base class clears only the helper and the content
      // snapshot.
      fm_ProtokollBrowser.setText("");
   }

   @Override
   protected void SetPageEnabled(boolean enable)
   {
   }

   @Override
   public void languageChange()
   {
   }
}
