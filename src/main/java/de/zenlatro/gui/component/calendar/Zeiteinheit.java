/*
 * Represents one calendar entry, either an appointment backed by a TerminDTO or, when there is no
 * DTO, a lock entry, with its start and end time, display colour, participant UIDs and a layout
 * rectangle. The text getters build HTML fragments for the entry according to the configured
 * appointment display mode. AddPrevIntersect links entries that overlap in a column into a
 * numbered chain. The Rearange methods then narrow and shift every rectangle in that chain, and
 * CheckKollision flags entries that overlap vertically and share a participant. Instances are
 * reused: SetZeiteinheit resets data and links, and Clear empties everything.
 */
package de.zenlatro.gui.component.calendar;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ColorHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import persistent.IObjectInfo;
import persistent.dto.TerminDTO;
import persistent.dto.TerminDTOHelper;

public class Zeiteinheit {

    MyCalendar m_start_datum = new MyCalendar(); // same daydate
    MyCalendar m_end_datum = new MyCalendar(); // maybe another date
    TerminDTO m_dto = null; //if null: lockdto
    /**
     * This is the live layout rectangle. GetTempRect() hands it out without copying it, and
     * SetTempRect, RecalcTempRect and Clear change it in place, so holders of the reference see
     * every later change.
     */
    Rectangle2D m_temp_rect = new Rectangle2D.Double();
    Color m_color = Color.gray;
    /**
     * The previous and next links form a chain of overlapping entries, with previous pointing
     * toward element 1. m_intersect_nummer is this entry's 1-based position in that chain.
     */
    Zeiteinheit m_prev_intersect = null;
    Zeiteinheit m_next_intersect = null;
    int m_intersect_nummer = 1;
    /**
     * CheckMehrfache sets this on both entries of a colliding pair. Only SetZeiteinheit and Clear
     * reset it; ClearIntersect does not.
     */
    boolean m_kollision = false;
    /**
     * Because this is a set, duplicates collapse: an owner who is also listed as an external
     * editor counts once in IsMehrereTeilnehmer.
     */
    Collection<ZenlatroUID> m_bearbeiter_uid_list = Collections.synchronizedSet(new HashSet<>());

    protected MyCalendar GetEndDatum() {
        return m_end_datum;
    }

    public Color GetFarbe() {
        return m_color;
    }

    /**
     * Without a DTO the generic title is used. In the browse mode an empty file-or-person text
     * becomes "(ohne Akte)", so that mode never shows an empty title.
     */
    public String GetTitel() {
        if (m_dto == null)
            return "Termin";

        AnsichtConfig.KalenderTermin ansicht = AnsichtConfig.GetAnsichtConfig().GetKalenderTerminDarstellung();
        switch (ansicht) {
            case TerminBrowseArtOrt:
                String akte_oder_person = TerminDTOHelper.GetAkteOrPerson(m_dto);
                akte_oder_person = akte_oder_person.isEmpty() ? "(ohne Akte)" : akte_oder_person;
                return akte_oder_person;
            case TerminOrtArtBrowse:
                return TerminDTOHelper.GetTerminOrt(m_dto);
            case TerminArtBeschreibung:
                return TerminDTOHelper.GetTerminArt(m_dto);
            default:
                return TerminDTOHelper.GetTerminArt(m_dto);
        }
    }

    /**
     * The second detail line shows the field that the title and first line leave out. For example,
     * TerminBrowseArtOrt gives file as title, type as line one and place as line two.
     */
    protected String GetBemerkungZwei() {
        if (m_dto == null)
            return "keine weiteren Angaben";
        AnsichtConfig.KalenderTermin ansicht = AnsichtConfig.GetAnsichtConfig().GetKalenderTerminDarstellung();
        String bemerkung_zwei = "";
        switch (ansicht) {
            case TerminBrowseArtOrt:
                bemerkung_zwei = "<b>Ort: </b>" + TerminDTOHelper.GetTerminOrt(m_dto);
                break;
            case TerminOrtArtBrowse:
                String akte_oder_person = TerminDTOHelper.GetAkteOrPerson(m_dto);
                bemerkung_zwei = akte_oder_person.isEmpty() ? "(ohne Akte)" : "<b>Akte: </b>" + akte_oder_person;
                break;
            case TerminArtBeschreibung:
                bemerkung_zwei = "<b>Anm: </b>" + TerminDTOHelper.GetTerminBemerkung(m_dto);
                break;
            default:
                bemerkung_zwei = "<b>Ort: </b>" + TerminDTOHelper.GetTerminOrt(m_dto);
                break;
        }
        return bemerkung_zwei;
    }

    public String GetBemerkungEins() {
        if (m_dto == null)
            return "";
        AnsichtConfig.KalenderTermin ansicht = AnsichtConfig.GetAnsichtConfig().GetKalenderTerminDarstellung();
        String bemerkung_eins = "";
        switch (ansicht) {
            case TerminBrowseArtOrt:
                bemerkung_eins = TerminDTOHelper.GetTerminArt(m_dto);
                break;
            case TerminOrtArtBrowse:
                bemerkung_eins = TerminDTOHelper.GetTerminArt(m_dto);
                break;
            default:
                String akte_oder_person = TerminDTOHelper.GetAkteOrPerson(m_dto);
                bemerkung_eins = akte_oder_person.isEmpty() ? "(ohne Akte)" : "<b>Akte: </b>" + akte_oder_person;
                break;
        }
        // Only a non-empty line gets a trailing line break, so a lock entry adds nothing. The
        // default branch is never empty because a missing file falls back to "(ohne Akte)".
        if (!bemerkung_eins.isEmpty())
            return String.format("%s<br>", bemerkung_eins);
        return "";
    }

    protected MyCalendar GetStartDatum() {
        return m_start_datum;
    }

    protected Rectangle2D GetTempRect() {
        return m_temp_rect;
    }

    /**
     * For a selected entry a new rectangle is returned, grown to at least PI_50 wide and PI_75
     * high, so the stored layout stays untouched. The sizes are truncated to whole numbers.
     */
    protected Rectangle2D GetTempRect(boolean selected) {
        if(selected) { //note: dont pop?!
            int height = (int) Math.max(m_temp_rect.getHeight(), SwingSizeHelper.PI_75);
            int width = (int) Math.max(m_temp_rect.getWidth(), SwingSizeHelper.PI_50);
            return new Rectangle2D.Double(m_temp_rect.getX(), m_temp_rect.getY(), width, height);
        }
        return m_temp_rect;
    }

    /**
     * Width is kept at least 1 and height at least min_height, so even a zero-length entry gets a
     * visible box.
     */
    protected void SetTempRect(double x, double y, double w, double h, int min_height) {
        w = Math.max(w, 1);
        h = Math.max(h, min_height);
        m_temp_rect.setRect(x, y, w, h);

        //we changege some data here: so clear old intersection datza
        ClearIntersect();
    }

    /**
     * Resets all state except the layout rectangle, so a reused instance carries no links,
     * numbering or collision flag from its last use. The rectangle is left to SetTempRect.
     */
    protected void SetZeiteinheit(Date startdate, Date enddate, TerminDTO dto)  {
        m_start_datum.SetTime(startdate.getTime());
        m_end_datum.SetTime(enddate.getTime());
        m_dto = dto;
        m_bearbeiter_uid_list.clear();

        m_kollision = false;
        m_next_intersect = null;
        m_prev_intersect = null;

        m_color = Color.gray;
        m_intersect_nummer = 1;

        //no dto = lockdto: we have no information so no users
        if (m_dto != null) {
            m_color = ColorHelper.HtmlStringToColor(m_dto.m_display_farbstring);
            // The owner plus all external editors make up the set that CheckKollision compares. A
            // lock entry keeps an empty set and so can never match a participant.
            m_bearbeiter_uid_list.add(dto.m_user_uid);
            m_bearbeiter_uid_list.addAll(dto.m_ext_bearbeiter_uid_set);
        }

    }

    public IObjectInfo GetObjectInfo() {
        return ObjectInfoHelper.GetObject(m_dto);
    }

    public ZenlatroUID GetUID() {
        return ObjectInfoHelper.GetZenlatroUID(m_dto);
    }

    public void ClearIntersect() {
        m_prev_intersect = null;
        m_next_intersect = null;
        m_intersect_nummer = 1;
    }

    /**
     * Links this entry after prev_intersect in both directions and numbers it one higher; linking
     * to an entry numbered 2 makes this one 3. The number is copied at link time, so linking must
     * follow chain order.
     */
    public void AddPrevIntersect(Zeiteinheit prev_intersect) {
        m_prev_intersect = prev_intersect;
        //new prev termin: then we set intersect nummer
        m_intersect_nummer = prev_intersect.m_intersect_nummer + 1;

        //set this also in prev
        prev_intersect.m_next_intersect = this;
    }

    /**
     * True only for the tail of a chain with at least two entries. A lone entry has no predecessor
     * and returns false.
     */
    public boolean IsLastElementFromIntersectGroup() {
        return m_prev_intersect != null && m_next_intersect == null;
    }

    //special case: if not complet text is visibel: then rearange spalten
    //every object last on group can schraink to face all other obejct
    public void RearangeWeekIntersectGroup() {
        //every element klick vorne 20
        double spalte_breite = m_temp_rect.getWidth();
        //add this element
        double breite = spalte_breite - SwingSizeHelper.PI_20 * (m_intersect_nummer - 1);
        // For example, the third entry (number 3) in a column of width W gets width W − 2·PI_20,
        // but never less than PI_20.
        breite = Math.max(SwingSizeHelper.PI_20, breite);
        //offset per element
        double offset_pro_element = Math.min(SwingSizeHelper.PI_30, (spalte_breite - breite) / (m_intersect_nummer - 1));
        offset_pro_element = Math.max(0, offset_pro_element);

        // Called on the chain's tail, this shifts every member through the prev links.
        RecalcTempRect(offset_pro_element, breite);
    }

    //default day calc
    public void RearangeDayIntersectGroup(double day_width) {
        //every element klick vorne 20
        double spalte_breite = day_width - SwingSizeHelper.PI_100;
        //add this element
        double breite = spalte_breite - SwingSizeHelper.PI_20 * (m_intersect_nummer - 1);
        // In day view the width is capped at PI_200 instead of floored, starting from the day
        // width minus PI_100.
        breite = Math.min(SwingSizeHelper.PI_200, breite);
        //offset per element
        double offset_pro_element = Math.min(SwingSizeHelper.PI_210, (spalte_breite - breite) / (m_intersect_nummer - 1));
        offset_pro_element = Math.max(0, offset_pro_element);

        RecalcTempRect(offset_pro_element, breite);
    }

    /**
     * Each member moves right by the shared offset times its own number minus one and takes the
     * shared width, then recurses to its predecessor; element 1 keeps its x. The shift adds to the
     * current x, so a repeat call without a fresh SetTempRect shifts again.
     */
    private void RecalcTempRect(double offset_pro_element, double breite) {
        //row rect
        m_temp_rect.setRect(m_temp_rect.getX() + offset_pro_element * (m_intersect_nummer - 1), m_temp_rect.getY(), breite, m_temp_rect.getHeight());
        //recalc for above, so its start at right side
        if (m_prev_intersect != null)
            m_prev_intersect.RecalcTempRect(offset_pro_element, breite);
    }

    /**
     * Compares only the calendar day, so an entry ending at midnight on the next day does not
     * count as ending the same day.
     */
    public boolean EndsToday() {
        return (m_start_datum.GetYear() == m_end_datum.GetYear() && m_start_datum.GetMonth() == m_end_datum.GetMonth() && m_start_datum.GetDay() == m_end_datum.GetDay());
    }

    /**
     * Collects this entry and all its predecessors through the prev links, then compares this
     * entry against each of them.
     */
    public void CheckKollision() {
        HashSet<Zeiteinheit> alle_zeiteinheiten = new HashSet<>();

        FillZeiteinheiten(alle_zeiteinheiten);
        CheckMehrfache(alle_zeiteinheiten);
    }

    private void FillZeiteinheiten(HashSet<Zeiteinheit> alle_zeiteinheiten) {
        alle_zeiteinheiten.add(this);
        if (m_prev_intersect != null)
            m_prev_intersect.FillZeiteinheiten(alle_zeiteinheiten);
    }

    private void CheckMehrfache(HashSet<Zeiteinheit> alle_zeiteinheiten) {
        // An entry that is already flagged skips its own scan.
        if (!m_kollision) {
            Iterator<Zeiteinheit> einheit_it = alle_zeiteinheiten.iterator();
            while (einheit_it.hasNext()) {
                Zeiteinheit zeiteinheit = einheit_it.next();
                if (zeiteinheit == this)
                    continue; //this is also in liste

                //check collientszeiteinheit
                if (zeiteinheit.CheckKollision(this)) {
                    // Both sides are flagged, so the earlier entry also shows the collision.
                    m_kollision = true;
                    zeiteinheit.m_kollision = true;
                }
            }
        }
    }

    /**
     * A collision needs both vertical overlap and at least one shared participant UID.
     */
    private boolean CheckKollision(Zeiteinheit zeiteinheit) {
        if (IntersectVertical(m_temp_rect, zeiteinheit.m_temp_rect)) {
            //if any uid match, then return true
            Iterator<ZenlatroUID> uid_it = m_bearbeiter_uid_list.iterator();
            while (uid_it.hasNext()) {
                ZenlatroUID uid = uid_it.next();
                if (zeiteinheit.m_bearbeiter_uid_list.contains(uid))
                    return true;
            }
        }
        return false;
    }

    /**
     * The x axis is ignored because the rearrange methods change widths and offsets. Touching
     * edges count as overlap: y 0 with height 10 against y 10 passes both tests.
     */
    private boolean IntersectVertical(Rectangle2D rect1, Rectangle2D rect2) {
        //horizontal we dont care (breite wird geändert)
        if (rect1.getY() + rect1.getHeight() < rect2.getY())
            return false;
        return rect1.getY() <= rect2.getY() + rect2.getHeight();
    }

    public boolean IsKollision() {
        return m_kollision;
    }

    public boolean IsMehrereTeilnehmer() {
        //we have many user
        return m_bearbeiter_uid_list.size() > 1;
    }

    public boolean IsFremd() {
        return TerminDTOHelper.IsForeignBearbeiter(m_dto);
    }

    public ZenlatroUID GetTerminUID() {
        // Lock entries have no dto and report ZenlatroUID.NullID().
        return m_dto != null ? m_dto.m_zenlatro_uid : ZenlatroUID.NullID();
    }

    /**
     * Returns the entry to its initial state, with zero times and an empty rectangle. The factory
     * calls this whenever the pool takes an entry back or destroys it.
     */
    public void Clear() {
        m_start_datum.SetTime(0);
        m_end_datum.SetTime(0);
        m_dto = null;
        m_temp_rect.setRect(0, 0, 0, 0);
        m_color = Color.gray;
        m_kollision = false;
        m_bearbeiter_uid_list.clear();
        ClearIntersect();
    }
}
