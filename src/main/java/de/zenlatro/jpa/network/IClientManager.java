/*
 * Declares the calls a database session offers: transaction bracketing, object access and
 * creation, template and query lookups, rights checks, event wiring, user messages and file
 * import. Objects travel either as IObjectInfo or as a ZenlatroUID paired with an ObjectDTO.
 * Events reach ICallbackListener implementations registered through the Connect methods, or
 * receivers named by an object and a slot string.
 */
package de.zenlatro.jpa.network;

import java.util.List;

import de.zenlatro.core.helper.ZenlatroLockException;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.network.rmi.ZenlatroKanzleisoftwareListener;
import de.zenlatro.jpa.selftest.SelfTestParamList;
import persistent.IObjectInfo;
import persistent.QPtBasisGebuehrenTabelle;
import persistent.dto.ObjectDTO;

/** The session on a database: transactions, objects, templates, queries, rights and events (Network.GetClientManager()). */
public interface IClientManager
{
	// Transactions (one per thread)
	void StartTransaction();
	/**
	 * EndTransaction, EndStoreFetch and CommitStorefetch are the only transaction calls that
	 * declare ZenlatroLockException, so callers must handle a lock conflict when finishing work.
	 * RollbackTransaction declares no exception.
	 */
	void EndTransaction() throws ZenlatroLockException;
	void RollbackTransaction();
	boolean IsTransaction();
	void FreeLocks();
	boolean IsClearCacheBeforeTransaction();
	void StartStoreFetch();
	void EndStoreFetch() throws ZenlatroLockException;
	void CommitStorefetch() throws ZenlatroLockException;
	/**
	 * The receiver and slot name are given as an Object and a String, not a typed listener, so the
	 * compiler cannot check that the slot exists. ConnectCallbackFinish, ConnectSystemdatenChanged
	 * and ConnectConnectionStopped use the same pattern.
	 */
	void ConnectTransactionFinished(Object receiver, String slot);

	// Objects
	IObjectInfo GetObjectInfoFromZenlatroUID(ZenlatroUID uid);
	void DoDelete(IObjectInfo o);
	void DoDeleteFile(IObjectInfo o);
	/**
	 * SetDTO and GetDtoList carry object state as ObjectDTO keyed by ZenlatroUID. GetDtoList takes
	 * a list of UIDs and answers with a list of DTOs.
	 */
	void SetDTO(ZenlatroUID uid, ObjectDTO dto);
	List<ObjectDTO> GetDtoList(List<ZenlatroUID> uid_list);
	/**
	 * Overloaded for one object or a list, both taking the same int array of ids, so a caller can
	 * batch the prefetch for many objects into one call.
	 */
	void GetPrefetchDaten(IObjectInfo o, int[] ids);
	void GetPrefetchDaten(List<IObjectInfo> list, int[] ids);
	void GetPrefetchText(IObjectInfo o, int[] ids);
	void ClearRMICache();
	/**
	 * IsStored takes both the key and the value, the same pair of strings that Remember accepts.
	 */
	void Remember(String key, String value);
	boolean IsStored(String key, String value);

	// Creation
	IObjectInfo CreateAkte();
	IObjectInfo CreateOrdner();
	IObjectInfo CreatePerson();
	IObjectInfo CreatePersonGruppe();
	IObjectInfo CreateAnschrift(IObjectInfo person);
	IObjectInfo CreateEmail(IObjectInfo person);
	IObjectInfo CreateTelefonEintrag();
	IObjectInfo CreateBeteiligung(IObjectInfo person);
	/**
	 * Overload of CreateBeteiligung that takes a long key instead of a person IObjectInfo.
	 */
	IObjectInfo CreateBeteiligung(long gericht_key);
	IObjectInfo CreateDokument(IObjectInfo akte);
	IObjectInfo CreateTermin();
	IObjectInfo CreateTermin(IObjectInfo browse);
	IObjectInfo CreateFrist(IObjectInfo akte);
	IObjectInfo CreateWV(IObjectInfo browse);
	/**
	 * The name CreateAufabe must be used exactly as declared by implementers and callers.
	 */
	IObjectInfo CreateAufabe();
	IObjectInfo CreateAufabe(IObjectInfo browse);
	IObjectInfo CreateVermerk();
	IObjectInfo CreateVermerk(IObjectInfo browse);
	IObjectInfo CreateZeiteinheit(IObjectInfo akte);
	IObjectInfo CreateInstanz(IObjectInfo akte);
	IObjectInfo CreateFoko(IObjectInfo akte);
	IObjectInfo CreateForderung(IObjectInfo foko);
	IObjectInfo CreateZahlung(IObjectInfo foko);
	IObjectInfo CreateTitel(IObjectInfo foko);
	IObjectInfo CreateRechnung(IObjectInfo akte, long flag);
	IObjectInfo CreateKfA(IObjectInfo akte);
	IObjectInfo CreateBasisrechnung(IObjectInfo akte);
	IObjectInfo CreateGericht();
	IObjectInfo CreatePostEingang();
	IObjectInfo CreateLayoutFile(String file);
	IObjectInfo CreateBearbeiter();
	IObjectInfo CreateAktenkreis();
	IObjectInfo CreateBuchungskreis();
	IObjectInfo CreateBuchung(IObjectInfo buchungskreis);
	IObjectInfo CreateBuchungsperiode(IObjectInfo buchungskreis);
	IObjectInfo CreateKanzleidaten();
	IObjectInfo CreateAktenverwaltung();
	IObjectInfo CreateMietverwaltung();
	IObjectInfo CreateRechnungverwaltung();
	IObjectInfo CreateAktenzeichenVorlage();
	IObjectInfo CreateAnredeVorlage();
	IObjectInfo CreateBeteiligungVorlage();
	IObjectInfo CreateDezernatVorlage();
	IObjectInfo CreateDocVorlage();
	IObjectInfo CreateFristVorlage();
	/**
	 * Identifiers such as CreateGebührVorlage contain a non-ASCII letter. Source files must
	 * therefore be compiled with an encoding that keeps it, such as UTF-8.
	 */
	IObjectInfo CreateGebührVorlage();
	IObjectInfo CreateInstanzVorlage();
	IObjectInfo CreateNebenforderungVorlage();
	IObjectInfo CreateReferatVorlage();
	IObjectInfo CreateRechtsformVorlage();
	IObjectInfo CreateTerminVorlage();
	IObjectInfo CreateWvVorlage();
	IObjectInfo CreateZeitVorlage();
	IObjectInfo CreateZinsstaffelVorlage();

	// Singletons and lookups
	IObjectInfo GetKanzleiDaten();
	IObjectInfo GetAktenVerwaltung();
	IObjectInfo GetMietVerwaltung();
	IObjectInfo GetRechnungVerwaltung(int kreis);
	IObjectInfo GetAktenkreis(int nummer);
	/**
	 * Looked up by year and number. GetBuchungskreisInfoList answers with a list instead.
	 */
	IObjectInfo GetBuchungskreisInfo(int jahr, int nummer);
	List<IObjectInfo> GetBuchungskreisInfoList();
	IObjectInfo GetAnmeldeBearbeiter();
	String GetAnmeldeName();
	List<IObjectInfo> GetAlleBearbeiter();
	List<IObjectInfo> GetAlleBearbeiter(boolean gesperrte, boolean fremde);
	List<IObjectInfo> GetAngemeldeteUserList();
	List<String> GetAngemeldeteServiceList();
	long GetDbNummer();
	ConnectionParam GetConnectionParam();
	IObjectInfo GetGerichtInfo(long key);
	<T> T GetRequest(NetworkRequestHelper.Request request, int param);
	SelfTestParamList GetSelfTestList();

	// Templates (Vorlagen)
	void ReloadVorlageCache();
	void ClearVorlagenCache();
	List<IObjectInfo> GetAktenzeichenVorlagenList();
	List<IObjectInfo> GetAnredeVorlagenList();
	List<IObjectInfo> GetBeteiligungVorlagenList();
	List<IObjectInfo> GetDezernatVorlagenList();
	List<IObjectInfo> GetDocVorlagenList();
	List<IObjectInfo> GetFristVorlagenList();
	List<IObjectInfo> GetInstanzVorlagenList();
	List<IObjectInfo> GetNebenforderungVorlagenList();
	List<IObjectInfo> GetReferatVorlagenList();
	List<IObjectInfo> GetRechtsformVorlagenList();
	List<IObjectInfo> GetStaffelVorlagenList();
	List<IObjectInfo> GetTerminVorlagenList();
	List<IObjectInfo> GetWvVorlagenList();
	List<IObjectInfo> GetZeitVorlagenList();
	List<IObjectInfo> GetTextDocVorlagenInfoList();
	/**
	 * GetVorlage finds a template by typ and name, and GetSysVorlage by typ and sys_id.
	 * GetSysVorlageOderNameVorlage takes both keys.
	 */
	IObjectInfo GetVorlage(int typ, String name);
	IObjectInfo GetSysVorlage(int typ, int sys_id);
	IObjectInfo GetSysVorlageOderNameVorlage(int typ, int sys_id, String name);
	IObjectInfo GetBeteiligungVorlage(String name);
	IObjectInfo GetInstanzVorlage(String name);
	IObjectInfo GetReferatVorlage(String name);
	IObjectInfo GetRechtformVorlage(String name);
	IObjectInfo GetDocVorlage(String name);
	IObjectInfo GetTextDocVorlage(String name);
	List<String> GetVorlagenBereichList(int typ);
	IObjectInfo GetLayoutFileInfo(String name, int subtype);
	/**
	 * Answers with a QPtBasisGebuehrenTabelle rather than an IObjectInfo. Its tabelle_id is the
	 * same kind of int that GetGebührVorlageList(int) takes.
	 */
	QPtBasisGebuehrenTabelle GetGebührenTabelle(int tabelle_id);
	List<IObjectInfo> GetGebührVorlageList();
	List<IObjectInfo> GetGebührVorlageList(int tabelle_id);

	// Queries and archive
	List<IObjectInfo> GetQuery(IQueryInfo... query);
	List<ZenlatroUID> GetQueryUID(IQueryInfo... query);
	List<ZenlatroUID> GetAADbQuery(IQueryInfo... query);
	/**
	 * The AADb calls declare plain Exception, so every caller must catch or rethrow Exception.
	 */
	ObjectDTO GetAADbDTO(ZenlatroUID uid) throws Exception;
	void MoveToAADb(ZenlatroUID uid) throws Exception;
	void MoveFromAADb(ZenlatroUID uid) throws Exception;

	// Rights
	boolean CheckClassRule(Class<?> klasse, int rule);
	boolean CheckSystemRule(int rule);
	boolean CheckExclusiveAccount();

	// Events
	void ConnectObjectStateChanged(ICallbackListener listener, Class<?>... klassen);
	void ConnectObjectDeleted(ICallbackListener listener, Class<?>... klassen);
	void ConnectClassStateChanged(ICallbackListener listener, Class<?>... klassen);
	void ConnectObjectLockChanged(ICallbackListener listener);
	void ConnectCallbackMessage(ICallbackListener listener);
	/**
	 * Takes Object, so the same call accepts ICallbackListener instances and the receivers used
	 * with slot names.
	 */
	void Disconnect(Object listener);
	void ConnectCallbackFinish(Object receiver, String slot);
	void ConnectSystemdatenChanged(Object receiver, String slot);
	void ConnectConnectionStopped(Object receiver, String slot);
	/**
	 * Takes a listener type from the rmi package, unlike the ICallbackListener-based Connect
	 * calls.
	 */
	void InstallMessageListener(ZenlatroKanzleisoftwareListener listener);

	// Messages to users (Nachrichten)
	void AppendNachricht(boolean an_alle, MessageItem[] items);
	void RemoveNachricht(boolean an_alle, MessageItem[] items);
	List<MessageItem> ReadNachrichten(ZenlatroUID user_uid);

	// Files and XML
	/** Copies a file to the temporary directory of the store owner; gives its path there. */
	String UploadTempFile(String file, String name) throws Exception;
	/**
	 * Both import calls declare Exception. The Zip variant also takes the name of the entry inside
	 * the archive.
	 */
	IObjectInfo ImportObjectFromXml(String file) throws Exception;
	IObjectInfo ImportObjectFromXmlZip(String file, String entry) throws Exception;

	// Session
	void Abmelden();
	void StartHeartBeatLogger();
}
