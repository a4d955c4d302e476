/*
 * Checks whether the scaled minimum window size suits the screen and, unless the user has turned
 * the warning off, offers to adjust the scaling. CheckZenlatroSize first tests whether the scaled
 * size fits any screen (the too-large case). Only if it fits does it test whether the screen is
 * much bigger (the too-small case). The two on/off switches are stored in LocalConfig and saved at
 * once when changed.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.DesktopAdapter;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.property.ScaleDialog;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Dimension;

public class ScaleHelper
{
    public final static String SCALE_WARNING_KLEIN = "SCALE_WARNING_KLEIN";
    public final static String SCALE_WARNING_GROSS = "SCALE_WARNING_GROSS";
    /**
     * Returned directly by GetRegularSize, so a caller changing this Dimension changes the size
     * that the checks use.
     */
    static Dimension          m_min_size = new Dimension(1180, 840);
    /**
     * Used as the preferred size only in the too-small dialog.
     */
    static Dimension          m_pref_size = new Dimension(1280,1024);

    public static Dimension GetRegularSize()
    {
        return m_min_size;
    }
    
    public static Dimension GetPrefSize()
    {
        return m_pref_size;
    }

    /**
     * Warnt vor Problemen bei nicht optimaler Skalierung:
     * wenn das Fenster nicht in den Bildschirm passt oder
     * im Verhältnis zum Bildschirm zu klein ist.
     */
    public void CheckZenlatroSize()
    {
        // The minimum size scaled by the current setting is the basis of both checks.
        Dimension dimension = SwingSizeHelper.GetScale(m_min_size);
        if (!DesktopAdapter.FitsInAnyScreen(dimension.width, dimension.height))
        {
            if (!IsWarnenZuGross())
            {
                return;
            }
            
            Ergebnis ergebnis = SwingMessageDialog.Do(me_zenlatro_zu_gross());
            // Button2 turns the warning off for good, Button1 opens the ScaleDialog, and any other
            // result just returns. Either way the too-small check is skipped.
            if (ergebnis == Ergebnis.Button2)
            {
                SetWarnenZuGross(false);
            }
            else if (ergebnis == Ergebnis.Button1)
            {
                new ScaleDialog().SetZenlatroMinSize(m_min_size).SetVorschlag().Exec();
                return;
            }
            return;
        }
        
        if (!IsWarnenZuKlein())
        {
            return;
        }
        
        SwingSizeHelper.GetScale();
        Dimension current = DesktopAdapter.GetScreenSizeForWindow(Rahmenfenster.GetRahmenfenster());
        if (current == null)
        {
            return;
        }
        // The ratios compare the screen with the scaled minimum size. For example, a 2560x1440
        // screen against 1180x840 gives about 2.17 and 1.71, so the warning is shown; 1920x1080
        // gives 1.63 and 1.29, so it is not, because both ratios must exceed 1.4.
        float width_faktor = (float)current.width / (float)dimension.width;
        float height_faktor = (float)current.height / (float)dimension.height;
        
        if ((width_faktor > 1.4f) && (height_faktor > 1.4f))
        {
            Ergebnis ergebnis = SwingMessageDialog.Do(me_addvolux_zu_klein());
            if (ergebnis == Ergebnis.Button2)
            {
                SetWarnenZuKlein(false);
            }
            else if (ergebnis == Ergebnis.Button1)
            {
                new ScaleDialog().SetZenlatroMinSize(m_min_size).SetZenlatroPrefSize(m_pref_size).SetVorschlag().Exec();
                return;
            }
        }
    }

    /**
     * Any stored value other than "NEIN", including none, means the warning is on.
     */
    public static boolean IsWarnenZuKlein()
    {
        return !"NEIN".equals(LocalConfig.GetText(SCALE_WARNING_KLEIN));
    }

    public static boolean IsWarnenZuGross()
    {
        return !"NEIN".equals(LocalConfig.GetText(SCALE_WARNING_GROSS));
    }
    
    public static void SetWarnenZuKlein(boolean warning)
    {
        // SaveConfig runs straight away, so the choice persists even if the program ends
        // abnormally afterwards.
        LocalConfig.SetKey(SCALE_WARNING_KLEIN, warning ?"JA":"NEIN");
        LocalConfig.SaveConfig();
    }

    public static void SetWarnenZuGross(boolean warning)
    {
        LocalConfig.SetKey(SCALE_WARNING_GROSS, warning ?"JA":"NEIN");
        LocalConfig.SaveConfig();
    }

    private MessageInfo me_zenlatro_zu_gross()
    {
        // The pure scale is shown as a rounded percentage; for example, 1.25 becomes 125.
        int scale_faktor = Math.round(100 * SwingSizeHelper.GetPureScale());
        String format_string = """
                Bei der derzeit eingestellten Skalierung von <b>%s%%</b> passt Zenlatro möglicherweise nicht vollständig in das Fenster. Möchten Sie die Skalierung anpassen?
                <p style="margin-top:6px;">Klicken Sie auf ignorieren, wenn diese Meldung nicht mehr erscheinen soll.</p>
                """;
        String hinweis = StringHelper.Format(format_string, scale_faktor);
        return new MessageInfo("Größenänderung von Zenlatro", hinweis, "Anpassen", "Ignorieren", "Weiter", Modus.Frage);
    }
    

    private MessageInfo me_addvolux_zu_klein()
    {
        int scale_faktor = Math.round(100 * SwingSizeHelper.GetPureScale());
        String format_string = """
                <p>Bei der derzeit Skalierung von <b>%s%%</b> ist Zenlatro möglicherweise zu klein für den Bildschirm. Möchten Sie die Skalierung anpassen?</p>
                <p style="margin-top:6px;">Klicken Sie auf ignorieren, wenn diese Meldung nicht mehr erscheinen soll.</p>
                """;
        String hinweis = StringHelper.Format(format_string, scale_faktor);
        return new MessageInfo("Größenänderung von Zenlatro", hinweis, "Anpassen", "Ignorieren", "Weiter", Modus.Frage);
    }

    public static void ShowScaleDialog()
    {
        new ScaleDialog().SetZenlatroMinSize(m_min_size).Exec();
    }
}
