/*
 * Backs a newsletter subscription form whose categories hold packages, and reconciles their
 * checkbox values with the user's stored subscriptions. load and loadAll fill the categories and
 * the user through a DAO chosen by curState. mergeUserToSubscriptions then copies the stored
 * statuses into the checkboxes, and writeSubscriptions or create pushes the checkbox state back.
 * Each reconciling method first maps every subscription's NPID to its index in the user's array.
 * It then walks every package of every category and looks up that package's ID in the map.
 */
package com.zendatro.campaign.newsletters;

import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.GenericDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.DAO.BeloSubscriptionDAOOracle;
import com.zendatro.campaign.newsletters.bean.BeloSubscriptionForm;
import com.zendatro.campaign.user.MutableUserSubscription;

import java.lang.reflect.Array;
import java.util.Hashtable;

public class MutableBeloSubscription extends BeloSubscriptionForm {
	
	/**
	 * Holds the DAO from the latest load or loadAll; it is transient, so it is left out when the
	 * form is serialized.
	 */
	private transient GenericDAOImpl beloDAOImpl;
	private String curState;
	private int campID = 0;

	public MutableBeloSubscription() {
		
	}
	
	public MutableBeloSubscription (int newCampaignID) {
		campID = newCampaignID;
	}

	public void init() {
		// getDAO uses curState as the key suffix, so calling this before load or loadAll gives the
		// key "MutableBeloSubscription.init"; before it, StringBuffer appends the text "null".
		curState = "init";
	}
	
	public void create() throws CampaignDAOSysException {
		// Statuses and new subscriptions are changed in memory first, so the user's create() sees
		// the reconciled list; any failure there comes back as CampaignDAOSysException.
		this.mergeSubscriptionToUser();
		try {
			this.getUser().create();
		} catch (Exception e) {
			throw new CampaignDAOSysException("MutableBeloSubscription:create()->Exception:\n" + e.getMessage());
		}
	}

	public void load() throws CampaignDAOFinderException, CampaignDAOSysException {
		try {
			beloDAOImpl = getDAO();
			// Any exception from finding or running the DAO is reported as
			// CampaignDAOFinderException.
			beloDAOImpl.load(this);
		} catch (Exception e) {
			throw new CampaignDAOFinderException("Error locating a campaign for this object" + e.getMessage());
		}
		// Each category loads its own data after the subscription has filled the category array;
		// the first failure ends the loop.
		for (int i = 0; i < Array.getLength(this.getAllCategories()); i++) {
			try {
				this.getCategories(i).load();
			} catch (Exception e) {
				throw new CampaignDAOSysException("MutableBeloSubscription:Load - Error loading Categories for Subscription.\n" + e.getMessage());
			}
		}
		try {
			this.getUser().load();
		} catch (Exception e) {
			throw new CampaignDAOFinderException("MutableBeloSubscription:Load->exception loading the MutableUser for this subscription:\n" + e.getMessage());
		}
	}

	public void loadAll() throws CampaignDAOFinderException, CampaignDAOSysException {
		try {
			beloDAOImpl = getDAO();
			((BeloSubscriptionDAOOracle) beloDAOImpl).loadAll(this);
		} catch (Exception e) {
			throw new CampaignDAOFinderException("Error locating a campaign for this object" + e.getMessage());
		}
		for (int i = 0; i < Array.getLength(this.getAllCategories()); i++) {
			try {
				this.getCategories(i).load();
			} catch (Exception e) {
				throw new CampaignDAOSysException("MutableBeloSubscription:Load - Error loading Categories for Subscription.\n" + e.getMessage());
			}
		}
		// The extra category for unlinked newsletters is added after the load loop, so
		// loadUnlinked fills it rather than load().
		MutableBeloNewsletterType myType = new MutableBeloNewsletterType();
		myType.setDisplayText("Unlinked Newsletters");
		myType.setDescription("These are all newsletters not currently linked to a campaign");
		myType.setImageLocation("/bi/images/newsletters/news.jpg");
		myType.loadUnlinked();
		this.setCategories(myType);
		try {
			
			this.getUser().load();
		} catch (Exception e) {
			throw new CampaignDAOFinderException("MutableBeloSubscription:Load->exception loading the MutableUser for this subscription:\n" + e.getMessage());
		}
	}

	public void writeSubscriptions() throws CampaignDAOSysException {
		// Maps NPID to array index; with duplicate NPIDs the last index wins.
		Hashtable subscriptionHash = new Hashtable();
		Integer n;
		int size = Array.getLength(this.getUser().getAllSubscriptions());
		
		for (int k = 0; k < size; k++) {
			subscriptionHash.put(new Integer(this.getUser().getSubscriptions(k).getNPID()), new Integer(k));
		}

		//outter iterate through the categories
		int tsize = Array.getLength(this.getAllCategories());
		
		//inner iterate through the packages
		int psize;
		
		boolean writeFlag = false;
		boolean updateFlag = false;

		for (int i = 0; i < tsize; i++) {
			psize = Array.getLength(this.getCategories(i).getAllPackages());
			for (int j = 0; j < psize; j++) {
				String newValue = this.getCategories(i).getPackages(j).getIsChecked();
				String oldValue = this.getCategories(i).getPackages(j).getOldChecked();
				n = (Integer) subscriptionHash.get(new Integer(this.getCategories(i).getPackages(j).getPackageID()));
				// isChecked and oldChecked must be non-null. There is no write when a package was
				// "false" and is still "false", or was "true" and is "on". Example: old "true",
				// new "false" with an existing subscription sets status "0" and updates it.
				if (newValue.equals(oldValue) && newValue.equals("false")) {
					writeFlag = false;
				} else if (newValue.equals("on") && oldValue.equals("true")) {
					writeFlag = false;
				} else {
					// An existing subscription for this package is only updated, never created.
					if (n != null) {
						if (this.getCategories(i).getPackages(j).getIsChecked().equals("on")) {
							this.getUser().getSubscriptions(n).setStatus("1");
						} else {
							this.getUser().getSubscriptions(n).setStatus("0");
						}
						writeFlag = true;
						updateFlag = true;
					} else {
						// Without an existing subscription, only a checked package gets one.
						if (this.getCategories(i).getPackages(j).getIsChecked().equals("on")) {
							this.getUser().setSubscriptions(createNewSubscription(this.getCategories(i).getPackages(j)));
							// n becomes the new length, so n - 1 below is the last index; e.g. 3
							// subscriptions before the add give n = 4 and index 3.
							n = new Integer(Array.getLength(this.getUser().getAllSubscriptions()));
							writeFlag = true;
						}
					}
					if (writeFlag) {
						try {
							if (updateFlag) {
								this.getUser().getSubscriptions(n).setUserName(this.getUserName());
								this.getUser().getSubscriptions(n).update();
							} else {
								this.getUser().getSubscriptions(n.intValue() - 1).create();
							}
							} catch (Exception e) {
								// A failure ends the loop; writes already made for earlier
								// packages stay.
								throw new CampaignDAOSysException("MutableBeloSubscription:writeSubscription->exception:\n" + e.getMessage());
							}
					}
				}
				// Reset per package so one package's outcome cannot trigger a write for the next.
				writeFlag = false;
				updateFlag = false;
			}
		}
	}
	
	public void update() throws CampaignDAOSysException {
		create();
	}

	public void mergeUserToSubscriptions() {
		Hashtable subscriptionHash = new Hashtable();
		Integer n;
		int size = Array.getLength(this.getUser().getAllSubscriptions());
		
		for (int k = 0; k < size; k++) {
			subscriptionHash.put(new Integer(this.getUser().getSubscriptions(k).getNPID()), new Integer(k));
		}

		//outter iterate through the categories
		int tsize = Array.getLength(this.getAllCategories());
		
		//inner iterate through the packages
		int psize;

		for (int i = 0; i < tsize; i++) {
			psize = Array.getLength(this.getCategories(i).getAllPackages());
			for (int j = 0; j < psize; j++) {
				n = (Integer) subscriptionHash.get(new Integer(this.getCategories(i).getPackages(j).getPackageID()));
				if (n != null) {
					if (this.getUser().getSubscriptions(n).getStatus().equals("1")) {
						// Both fields get the same value, so writeSubscriptions sees no change
						// until the form alters isChecked; status "1" maps to "true", anything
						// else to "false".
						this.getCategories(i).getPackages(j).setIsChecked("true");
						this.getCategories(i).getPackages(j).setOldChecked("true");
					} else {
						this.getCategories(i).getPackages(j).setIsChecked("false");
						this.getCategories(i).getPackages(j).setOldChecked("false");						
					}

					
				} else {
					this.getCategories(i).getPackages(j).setIsChecked("false");	
					this.getCategories(i).getPackages(j).setOldChecked("false");						

				}
			}
		}
		
	}

	public void mergeSubscriptionToUser() {
		Hashtable subscriptionHash = new Hashtable();
		Integer n;
		int size = Array.getLength(this.getUser().getAllSubscriptions());
		
		for (int k = 0; k < size; k++) {
			subscriptionHash.put(new Integer(this.getUser().getSubscriptions(k).getNPID()), new Integer(k));
		}

		//outter iterate through the categories
		int tsize = Array.getLength(this.getAllCategories());
		
		//inner iterate through the packages
		int psize;

		for (int i = 0; i < tsize; i++) {
			psize = Array.getLength(this.getCategories(i).getAllPackages());
			for (int j = 0; j < psize; j++) {
				n = (Integer) subscriptionHash.get(new Integer(this.getCategories(i).getPackages(j).getPackageID()));
				if (n != null) {
					// Unlike writeSubscriptions, this only changes objects in memory and sets the
					// status of every matched subscription, whatever the old value was.
					if (this.getCategories(i).getPackages(j).getIsChecked().equals("on")) {
						this.getUser().getSubscriptions(n).setStatus("1");
					} else {
						this.getUser().getSubscriptions(n).setStatus("0");						
					}
					
				} else {
					if (this.getCategories(i).getPackages(j).getIsChecked().equals("on")) {
						this.getUser().setSubscriptions(createNewSubscription(this.getCategories(i).getPackages(j)));	
					}

				}
			}
		}
	}

	
	public MutableUserSubscription createNewSubscription(MutableBeloNewsletterPackage pack) {
		MutableUserSubscription sub = new MutableUserSubscription();
		sub.setUsersID(this.getUser().getUser().getUsersID());
		sub.setNPID(pack.getPackageID());
		// Status is set only for a package checked "on"; otherwise it keeps the default from
		// MutableUserSubscription.
		if (pack.getIsChecked().equals("on")) {
			sub.setStatus("1");
		}
		return sub;
	}
	
	private GenericDAOImpl getDAO() throws CampaignDAOSysException {
		StringBuffer str = new StringBuffer();
		str.append("MutableBeloSubscription");
		str.append(".");
		str.append(curState);
		return (GenericDAOImpl)CampaignDAOFactory.getDAO(str.toString());
	}
	
}
