package de.zenlatro.jpa.buchhaltung;

import java.util.List;

import de.zenlatro.jpa.helper.OpInfo;
import persistent.IObjectInfo;

/** The open items (invoices) of an Akte that a booking can pay. */
public interface IOPInfoManager
{
	List<OpInfo> GetAkteOffeneOpList(IObjectInfo akte);

	List<OpInfo> GetAkteGezahlteOpList(IObjectInfo akte);

	List<OpInfo> GetAkteOpDLPList(IObjectInfo akte);
}
