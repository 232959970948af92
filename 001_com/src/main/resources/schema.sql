-- Campaign database of the DAOs (java:registration): the Oracle schema as H2 1.3.176 runs it in MODE=Oracle
-- (Oracle DATE -> TIMESTAMP), and the rows the site needs: campaign 3 with its form pages, states, countries,
-- newsletters, segments and two members (jane.member@lorbeno.example / secret1, john.member@lorbeno.example / secret2).

CREATE TABLE users (usersid INT PRIMARY KEY, username VARCHAR(255), firstname VARCHAR(50), lastname VARCHAR(50),
  middlename VARCHAR(50), password VARCHAR(50), salutation VARCHAR(20), active INT DEFAULT 1, belocookieid VARCHAR(64),
  orighttpreferal VARCHAR(255), lasthttpreferal VARCHAR(255), displayname VARCHAR(50), serviceaccess VARCHAR(64),
  preferences VARCHAR(50), dateentered TIMESTAMP, lastmodified TIMESTAMP, modifiedby VARCHAR(255));
CREATE TABLE address (aid INT PRIMARY KEY, usersid INT, uddid INT, stateid INT, countryid INT, address1 VARCHAR(100),
  address2 VARCHAR(100), address3 VARCHAR(100), city VARCHAR(50), zip VARCHAR(10), zippost VARCHAR(10),
  active INT DEFAULT 1, dateentered TIMESTAMP, lastmodified TIMESTAMP, modifiedby VARCHAR(255));
CREATE TABLE phone (phoneid INT PRIMARY KEY, usersid INT, uddid INT, phoneareacode VARCHAR(5), phoneprefix VARCHAR(5),
  phonesuffix VARCHAR(10), phonecountrycode VARCHAR(5), active INT DEFAULT 1, dateentered TIMESTAMP,
  lastmodified TIMESTAMP, modifiedby VARCHAR(255));
CREATE TABLE emailaddress (eaid INT PRIMARY KEY, uddid INT, usersid INT, emailaddress VARCHAR(255), active INT DEFAULT 1,
  dateentered TIMESTAMP, lastmodified TIMESTAMP, modifiedby VARCHAR(255));
CREATE TABLE userdescdetail (uddid INT PRIMARY KEY, dddisplaytext VARCHAR(50), description VARCHAR(100));
CREATE TABLE state (stateid INT PRIMARY KEY, shortdesc VARCHAR(10), statedesc VARCHAR(50));
CREATE TABLE country (countryid INT PRIMARY KEY, shortdesc VARCHAR(10), countrydesc VARCHAR(50));

CREATE TABLE campaign (campid INT PRIMARY KEY, campname VARCHAR(100), campdescription VARCHAR(255),
  httpreferal VARCHAR(255), campstart TIMESTAMP, campend TIMESTAMP, active INT DEFAULT 1, cddid INT,
  dateentered TIMESTAMP, lastmodified TIMESTAMP, modifiedby VARCHAR(255));
CREATE TABLE campaigndescdetail (cddid INT PRIMARY KEY, cddclasstype VARCHAR(255), cdddisplaytext VARCHAR(100),
  cdddescription VARCHAR(255));
CREATE TABLE campaignattributes (caid INT, atid INT, key VARCHAR(50), value VARCHAR(255));
CREATE TABLE camptoattribute (caid INT, campid INT);
CREATE TABLE attributetype (atid INT PRIMARY KEY, atdescription VARCHAR(100), atclassname VARCHAR(255), primitive INT);
CREATE TABLE camptouser (cuid INT PRIMARY KEY, campid INT, usersid INT, dateentered TIMESTAMP, lastmodified TIMESTAMP,
  modifiedby VARCHAR(255));

CREATE TABLE camptoscreener (csid INT PRIMARY KEY, campid INT, spid INT, dateentered TIMESTAMP, lastmodified TIMESTAMP,
  modifiedby VARCHAR(255));
CREATE TABLE screenerpage (spid INT PRIMARY KEY, spordernumber INT, spdescription VARCHAR(255), spstartdate TIMESTAMP,
  spenddate TIMESTAMP, servicelevel VARCHAR(64), languagecd VARCHAR(10), dateentered TIMESTAMP, lastmodified TIMESTAMP,
  modifiedby VARCHAR(255));
CREATE TABLE pagetoquestion (pqid INT PRIMARY KEY, spid INT, sqid INT, pqordernumber INT, pqdefaultvalue VARCHAR(255),
  pqrequired INT DEFAULT 0, pqvalidate INT DEFAULT 0, pqstartdate TIMESTAMP, pqenddate TIMESTAMP);
CREATE TABLE screenerquestion (sqid INT PRIMARY KEY, sddid INT, sqdisplaytext VARCHAR(255), sqclasstype VARCHAR(255),
  sqdefaultvalue VARCHAR(255), sqvalidate INT DEFAULT 0, sqrequired INT DEFAULT 0, sqgroupname VARCHAR(50),
  sqdescription VARCHAR(255), sqerror VARCHAR(50), sqstartdate TIMESTAMP, sqenddate TIMESTAMP, serviceid VARCHAR(64));
CREATE TABLE screenerquestiondisplay (sqid INT, languagecd VARCHAR(10), sqdisplaytext VARCHAR(255));
CREATE TABLE screenerdescdetail (sddid INT PRIMARY KEY, sdddisplaytext VARCHAR(50), sdddescription VARCHAR(255),
  sddclasstype VARCHAR(255), sddattributes INT DEFAULT 0);
CREATE TABLE attributes (attrid INT PRIMARY KEY, sqid INT, attrdisplaytext VARCHAR(255), attrdefaultvalue VARCHAR(255),
  attrordernumber INT, languagecd VARCHAR(10));
CREATE TABLE screenerresponse (srid INT PRIMARY KEY, sqid INT, attrid INT, usersid INT, scvalue VARCHAR(255),
  scbvalue INT, active INT DEFAULT 1, srordernumber INT, dateentered TIMESTAMP, lastmodified TIMESTAMP,
  modifiedby VARCHAR(255));
CREATE TABLE segment (segid INT PRIMARY KEY, gender VARCHAR(10), min_age INT, max_age INT, income VARCHAR(50));

CREATE TABLE newslettertype (ntid INT PRIMARY KEY, displaytext VARCHAR(100), description VARCHAR(255),
  imagelocation VARCHAR(255), dateentered TIMESTAMP, lastmodified TIMESTAMP, modifiedby VARCHAR(255));
CREATE TABLE camptonewstype (cntid INT PRIMARY KEY, campid INT, ntid INT, cpntordernumber INT, dateentered TIMESTAMP,
  lastmodified TIMESTAMP, modifiedby VARCHAR(255));
CREATE TABLE newstypetopackage (ntpid INT PRIMARY KEY, ntid INT, npid INT, ntpordernumber INT, dateentered TIMESTAMP,
  lastmodified TIMESTAMP, modifiedby VARCHAR(255));
CREATE TABLE newspackage (npid INT PRIMARY KEY, bid INT, displaytext VARCHAR(100), description VARCHAR(255),
  newslettercode VARCHAR(50), dateentered TIMESTAMP, lastmodified TIMESTAMP, modifiedby VARCHAR(255));
CREATE TABLE billing (bid INT PRIMARY KEY, duration VARCHAR(50), subscription_price VARCHAR(20));
CREATE TABLE newsletters (nid INT PRIMARY KEY, displaytext VARCHAR(100), description VARCHAR(255));
CREATE TABLE packtonews (nid INT, npid INT);
CREATE TABLE userstopackage (upid INT PRIMARY KEY, usersid INT, npid INT, status VARCHAR(20), pricepaid VARCHAR(20),
  hashvalue VARCHAR(255), expirationdate TIMESTAMP, dateentered TIMESTAMP, lastmodified TIMESTAMP,
  modifiedby VARCHAR(255));

CREATE SEQUENCE usersid_seq START WITH 100;
CREATE SEQUENCE aid_seq START WITH 100;
CREATE SEQUENCE phoneid_seq START WITH 100;
CREATE SEQUENCE eaid_seq START WITH 100;
CREATE SEQUENCE campid_seq START WITH 100;
CREATE SEQUENCE cuid_seq START WITH 100;
CREATE SEQUENCE csid_seq START WITH 100;
CREATE SEQUENCE spid_seq START WITH 100;
CREATE SEQUENCE srid_seq START WITH 100;
CREATE SEQUENCE ntid_seq START WITH 100;
CREATE SEQUENCE cntid_seq START WITH 100;
CREATE SEQUENCE ntpid_seq START WITH 100;
CREATE SEQUENCE npid_seq START WITH 100;
CREATE SEQUENCE upid_seq START WITH 100;

-- look-ups: user data kinds (bundle address.uddid, phone.uddid, email.uddid); id 0 = none chosen, NU = not in the US
INSERT INTO userdescdetail VALUES (1, 'Address', 'Home address');
INSERT INTO userdescdetail VALUES (2, 'Phone', 'Home phone');
INSERT INTO userdescdetail VALUES (21, 'Email', 'Primary e-mail address');
INSERT INTO state VALUES (0, '--', '-- Select a state --');
INSERT INTO state VALUES (1, 'NU', 'Not in the US');
INSERT INTO state VALUES (2, 'TX', 'Texas');
INSERT INTO state VALUES (3, 'NY', 'New York');
INSERT INTO state VALUES (4, 'CA', 'California');
INSERT INTO country VALUES (0, '--', '-- Select a country --');
INSERT INTO country VALUES (1, 'US', 'United States');
INSERT INTO country VALUES (2, 'CA', 'Canada');
INSERT INTO segment VALUES (1, 'n/a', 0, 0, 'n/a');
INSERT INTO segment VALUES (2, 'n/a', 1, 120, 'n/a');
INSERT INTO segment VALUES (3, 'Male', 0, 0, 'n/a');
INSERT INTO segment VALUES (4, 'Male', 1, 120, 'n/a');
INSERT INTO segment VALUES (5, 'Female', 0, 0, 'n/a');
INSERT INTO segment VALUES (6, 'Female', 1, 120, 'n/a');
INSERT INTO segment VALUES (7, 'Male', 1, 120, '50,000-99,999');
INSERT INTO segment VALUES (8, 'Female', 1, 120, '>100,000');

-- campaign 3: the site's default campaign (DFB base form), found by id or by the site's host name
INSERT INTO campaign (campid, campname, campdescription, httpreferal, campstart, active, dateentered, lastmodified, modifiedby)
  VALUES (3, 'Registration', 'Site registration and member forms', 'registration.lorbeno.example',
  TIMESTAMP '2010-01-01 00:00:00', 1, sysdate, sysdate, 'schema');

-- form pages of campaign 3 (spordernumber = page number the actions ask for)
INSERT INTO screenerpage (spid, spordernumber, spdescription, spstartdate, languagecd) VALUES (1, 1, 'Registration screener', TIMESTAMP '2010-01-01 00:00:00', 'en');
INSERT INTO screenerpage (spid, spordernumber, spdescription, spstartdate, languagecd) VALUES (2, 7, 'Join', TIMESTAMP '2010-01-01 00:00:00', 'en');
INSERT INTO screenerpage (spid, spordernumber, spdescription, spstartdate, languagecd) VALUES (3, 77, 'My account / link subscription', TIMESTAMP '2010-01-01 00:00:00', 'en');
INSERT INTO screenerpage (spid, spordernumber, spdescription, spstartdate, languagecd) VALUES (4, 777, 'Subscriber link', TIMESTAMP '2010-01-01 00:00:00', 'en');
INSERT INTO screenerpage (spid, spordernumber, spdescription, spstartdate, languagecd) VALUES (5, 8, 'Special offers', TIMESTAMP '2010-01-01 00:00:00', 'en');
INSERT INTO screenerpage (spid, spordernumber, spdescription, spstartdate, languagecd) VALUES (6, 6, 'Mobile join', TIMESTAMP '2010-01-01 00:00:00', 'en');
INSERT INTO screenerpage (spid, spordernumber, spdescription, spstartdate, languagecd) VALUES (7, 66, 'Mobile link', TIMESTAMP '2010-01-01 00:00:00', 'en');
INSERT INTO camptoscreener (csid, campid, spid) VALUES (1, 3, 1);
INSERT INTO camptoscreener (csid, campid, spid) VALUES (2, 3, 2);
INSERT INTO camptoscreener (csid, campid, spid) VALUES (3, 3, 3);
INSERT INTO camptoscreener (csid, campid, spid) VALUES (4, 3, 4);
INSERT INTO camptoscreener (csid, campid, spid) VALUES (5, 3, 5);
INSERT INTO camptoscreener (csid, campid, spid) VALUES (6, 3, 6);
INSERT INTO camptoscreener (csid, campid, spid) VALUES (7, 3, 7);

-- input kinds (sdddisplaytext drives the code; sddclasstype is the registration screener's display object)
INSERT INTO screenerdescdetail VALUES (1, 'Address', 'Address', 'com.zendatro.campaign.object.UserDisplayObject', 0);
INSERT INTO screenerdescdetail VALUES (2, 'Phone', 'Phone', 'com.zendatro.campaign.object.UserDisplayObject', 0);
INSERT INTO screenerdescdetail VALUES (23, 'Multi CheckBox', 'Check boxes', 'com.zendatro.campaign.object.MultiCheckBoxDisplayObject', 1);
INSERT INTO screenerdescdetail VALUES (43, 'List', 'List box', 'com.zendatro.campaign.object.ListDisplayObject', 1);
INSERT INTO screenerdescdetail VALUES (44, 'CheckBox', 'Check box', 'com.zendatro.campaign.object.CheckBoxDisplayObject', 0);
INSERT INTO screenerdescdetail VALUES (45, 'Text', 'Text box', 'com.zendatro.campaign.object.InputDisplayObject', 0);
INSERT INTO screenerdescdetail VALUES (46, 'Password', 'Password box', 'com.zendatro.campaign.object.InputDisplayObject', 0);

-- questions; sqgroupname = the lorbeno bundle's createnewuser.* / MutableBaseForm.* values and the names the actions test
INSERT INTO screenerquestion VALUES (1, 45, 'Email Address', 'com.zendatro.formbuilder.MutableEmailScreenerQuestion', NULL, 1, 1, 'BeloEmail', 'E-mail address', 'email', TIMESTAMP '2010-01-01 00:00:00', NULL, NULL);
INSERT INTO screenerquestion VALUES (2, 46, 'Password', 'com.zendatro.formbuilder.MutablePasswordScreenerQuestion', NULL, 1, 1, 'BeloPassword', 'Password', 'password', TIMESTAMP '2010-01-01 00:00:00', NULL, NULL);
INSERT INTO screenerquestion VALUES (3, 45, 'First Name', 'com.zendatro.formbuilder.MutableUserScreenerQuestion', NULL, 1, 1, 'BeloFirstName', 'First name', 'firstname', TIMESTAMP '2010-01-01 00:00:00', NULL, NULL);
INSERT INTO screenerquestion VALUES (4, 45, 'Last Name', 'com.zendatro.formbuilder.MutableUserScreenerQuestion', NULL, 1, 1, 'BeloLastName', 'Last name', 'lastname', TIMESTAMP '2010-01-01 00:00:00', NULL, NULL);
INSERT INTO screenerquestion VALUES (5, 1, 'Address', 'com.zendatro.formbuilder.MutableAddressScreenerQuestion', NULL, 1, 0, 'Address', 'Address', 'address.zip', TIMESTAMP '2010-01-01 00:00:00', NULL, NULL);
INSERT INTO screenerquestion VALUES (6, 43, 'Birth Year', 'com.zendatro.formbuilder.MutableBirthYearScreenerQuestion', NULL, 1, 1, 'BeloBirthYear', 'Year of birth', 'birthyear', TIMESTAMP '2010-01-01 00:00:00', NULL, NULL);
INSERT INTO screenerquestion VALUES (7, 43, 'Gender', 'com.zendatro.formbuilder.base.MutableBaseScreenerQuestion', NULL, 0, 0, 'BeloGender', 'Gender', 'gender', TIMESTAMP '2010-01-01 00:00:00', NULL, NULL);
INSERT INTO screenerquestion VALUES (8, 2, 'Phone', 'com.zendatro.formbuilder.MutablePhoneScreenerQuestion', NULL, 0, 0, 'Phone', 'Phone number', 'phone.full', TIMESTAMP '2010-01-01 00:00:00', NULL, NULL);
INSERT INTO screenerquestion VALUES (9, 44, 'Newsletters', 'com.zendatro.formbuilder.base.MutableBaseScreenerQuestion', NULL, 0, 0, 'BeloNewsletters', 'Send me the newsletters', 'newsletters', TIMESTAMP '2010-01-01 00:00:00', NULL, '1');
INSERT INTO screenerquestion VALUES (20, 2, 'Phone', 'com.zendatro.formbuilder.base.MutableBaseScreenerQuestion', '2', 0, 0, 'BeloPhone', 'Phone on file', 'phone', TIMESTAMP '2010-01-01 00:00:00', NULL, NULL);
INSERT INTO screenerquestion VALUES (63, 44, 'My Specials', 'com.zendatro.formbuilder.base.MutableBaseScreenerQuestion', NULL, 0, 0, 'BeloSpecialOffers', 'Send me special offers', 'specials', TIMESTAMP '2010-01-01 00:00:00', NULL, '2');
INSERT INTO screenerquestiondisplay SELECT sqid, 'en', sqdisplaytext FROM screenerquestion;
INSERT INTO attributes VALUES (101, 7, 'Male', 'Male', 1, 'en');
INSERT INTO attributes VALUES (102, 7, 'Female', 'Female', 2, 'en');
INSERT INTO attributes VALUES (200, 6, '----', '', 0, 'en');
INSERT INTO attributes VALUES (201, 6, '1950', '1950', 1, 'en');
INSERT INTO attributes VALUES (202, 6, '1960', '1960', 2, 'en');
INSERT INTO attributes VALUES (203, 6, '1970', '1970', 3, 'en');
INSERT INTO attributes VALUES (204, 6, '1976', '1976', 4, 'en');
INSERT INTO attributes VALUES (205, 6, '1980', '1980', 5, 'en');
INSERT INTO attributes VALUES (206, 6, '1985', '1985', 6, 'en');
INSERT INTO attributes VALUES (207, 6, '1990', '1990', 7, 'en');
INSERT INTO attributes VALUES (208, 6, '2000', '2000', 8, 'en');

-- questions per page (pqid, spid, sqid, order, default, required, validate)
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (1, 1, 7, 1, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (2, 1, 6, 2, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (3, 1, 20, 3, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (10, 2, 1, 1, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (11, 2, 2, 2, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (12, 2, 3, 3, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (13, 2, 4, 4, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (14, 2, 5, 5, 0, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (15, 2, 6, 6, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (16, 2, 7, 7, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (17, 2, 8, 8, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (18, 2, 9, 9, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (19, 2, 63, 10, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (20, 3, 3, 1, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (21, 3, 4, 2, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (22, 3, 5, 3, 0, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (23, 3, 6, 4, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (24, 3, 7, 5, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (25, 3, 8, 6, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (26, 3, 9, 7, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (30, 4, 3, 1, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (31, 4, 4, 2, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (32, 4, 5, 3, 0, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (33, 4, 8, 4, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (40, 5, 63, 1, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (41, 5, 9, 2, 0, 0);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (50, 6, 1, 1, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (51, 6, 2, 2, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (52, 6, 3, 3, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (53, 6, 4, 4, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (54, 6, 5, 5, 0, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (55, 6, 6, 6, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (60, 7, 3, 1, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (61, 7, 4, 2, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (62, 7, 5, 3, 0, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (63, 7, 6, 4, 1, 1);

-- newsletters offered by campaign 3
INSERT INTO newslettertype (ntid, displaytext, description, imagelocation) VALUES (1, 'News', 'News from Lorbeno', NULL);
INSERT INTO newslettertype (ntid, displaytext, description, imagelocation) VALUES (2, 'Sports', 'Sports from Lorbeno', NULL);
INSERT INTO camptonewstype (cntid, campid, ntid, cpntordernumber) VALUES (1, 3, 1, 1);
INSERT INTO camptonewstype (cntid, campid, ntid, cpntordernumber) VALUES (2, 3, 2, 2);
INSERT INTO billing VALUES (1, 'Daily', '0.00');
INSERT INTO newspackage (npid, bid, displaytext, description, newslettercode) VALUES (1, 1, 'Daily Headlines', 'The day''s top stories', 'DAILYNEWS');
INSERT INTO newspackage (npid, bid, displaytext, description, newslettercode) VALUES (2, 1, 'Sports Update', 'Scores and sports news', 'SPORTS');
INSERT INTO newstypetopackage (ntpid, ntid, npid, ntpordernumber) VALUES (1, 1, 1, 1);
INSERT INTO newstypetopackage (ntpid, ntid, npid, ntpordernumber) VALUES (2, 2, 2, 1);
INSERT INTO newsletters VALUES (1, 'Daily Headlines', 'Morning e-mail of the top stories');
INSERT INTO newsletters VALUES (2, 'Sports Update', 'Evening e-mail of the scores');
INSERT INTO packtonews VALUES (1, 1);
INSERT INTO packtonews VALUES (2, 2);

-- two members of campaign 3 (jane: newsletter DAILYNEWS and special offers on)
INSERT INTO users (usersid, username, firstname, lastname, password, active, belocookieid, orighttpreferal, lasthttpreferal, serviceaccess, dateentered, lastmodified, modifiedby)
  VALUES (1, 'jane.member@lorbeno.example', 'Jane', 'Member', 'secret1', 1, 'seedcookiejane0001', 'registration.lorbeno.example', 'registration.lorbeno.example', '3', sysdate, sysdate, 'schema');
INSERT INTO users (usersid, username, firstname, lastname, password, active, belocookieid, orighttpreferal, lasthttpreferal, serviceaccess, dateentered, lastmodified, modifiedby)
  VALUES (2, 'john.member@lorbeno.example', 'John', 'Member', 'secret2', 1, 'seedcookiejohn0002', 'registration.lorbeno.example', 'registration.lorbeno.example', '0', sysdate, sysdate, 'schema');
INSERT INTO emailaddress (eaid, uddid, usersid, emailaddress, active, dateentered, lastmodified, modifiedby) VALUES (1, 21, 1, 'jane.member@lorbeno.example', 1, sysdate, sysdate, 'schema');
INSERT INTO emailaddress (eaid, uddid, usersid, emailaddress, active, dateentered, lastmodified, modifiedby) VALUES (2, 21, 2, 'john.member@lorbeno.example', 1, sysdate, sysdate, 'schema');
INSERT INTO address (aid, usersid, uddid, stateid, countryid, address1, city, zip, active, dateentered, lastmodified, modifiedby) VALUES (1, 1, 1, 2, 1, '1 Main St', 'Dallas', '75201', 1, sysdate, sysdate, 'schema');
INSERT INTO address (aid, usersid, uddid, stateid, countryid, address1, city, zip, active, dateentered, lastmodified, modifiedby) VALUES (2, 2, 1, 3, 1, '2 Broadway', 'New York', '10001', 1, sysdate, sysdate, 'schema');
INSERT INTO phone (phoneid, usersid, uddid, phoneareacode, phoneprefix, phonesuffix, active, dateentered, lastmodified, modifiedby) VALUES (1, 1, 2, '214', '555', '0101', 1, sysdate, sysdate, 'schema');
INSERT INTO camptouser (cuid, campid, usersid, dateentered, lastmodified, modifiedby) VALUES (1, 3, 1, sysdate, sysdate, 'schema');
INSERT INTO camptouser (cuid, campid, usersid, dateentered, lastmodified, modifiedby) VALUES (2, 3, 2, sysdate, sysdate, 'schema');
INSERT INTO screenerresponse (srid, sqid, attrid, usersid, scvalue, scbvalue, active, dateentered, lastmodified, modifiedby) VALUES (1, 7, 102, 1, 'Female', 0, 1, sysdate, sysdate, 'schema');
INSERT INTO screenerresponse (srid, sqid, attrid, usersid, scvalue, scbvalue, active, dateentered, lastmodified, modifiedby) VALUES (2, 6, 204, 1, '1976', 0, 1, sysdate, sysdate, 'schema');
INSERT INTO screenerresponse (srid, sqid, attrid, usersid, scvalue, scbvalue, active, dateentered, lastmodified, modifiedby) VALUES (3, 9, NULL, 1, '1', 0, 1, sysdate, sysdate, 'schema');
INSERT INTO screenerresponse (srid, sqid, attrid, usersid, scvalue, scbvalue, active, dateentered, lastmodified, modifiedby) VALUES (4, 63, NULL, 1, '1', 0, 1, sysdate, sysdate, 'schema');
INSERT INTO screenerresponse (srid, sqid, attrid, usersid, scvalue, scbvalue, active, dateentered, lastmodified, modifiedby) VALUES (5, 7, 101, 2, 'Male', 0, 1, sysdate, sysdate, 'schema');
INSERT INTO screenerresponse (srid, sqid, attrid, usersid, scvalue, scbvalue, active, dateentered, lastmodified, modifiedby) VALUES (6, 6, 205, 2, '1980', 0, 1, sysdate, sysdate, 'schema');
INSERT INTO userstopackage (upid, usersid, npid, status, pricepaid, hashvalue, dateentered, lastmodified, modifiedby) VALUES (1, 1, 1, '1', '0.00', NULL, sysdate, sysdate, 'schema');

-- join and registration forms: campaign 3's address as http://host/path (LoadCampaign forwards to the path
-- after the host); page 2 of campaign 3, the DFB base form: e-mail with its confirmation field, password, names, birth year
UPDATE campaign SET httpreferal = 'http://registration.lorbeno.example/sharedcontent/registration' WHERE campid = 3;
-- the birth-year placeholder's value: '' is NULL in Oracle (and H2 in Oracle mode), and the list code compares it
UPDATE attributes SET attrdefaultvalue = '----' WHERE attrid = 200;
INSERT INTO screenerdescdetail VALUES (600, 'EmailConfirmInput', 'E-mail box with confirmation', 'com.zendatro.campaign.object.InputDisplayObject', 0);
INSERT INTO screenerquestion VALUES (600, 600, 'Email Address', 'com.zendatro.formbuilder.MutableEmailConfirmScreenerQuestion', NULL, 1, 1, 'BeloEmail', 'E-mail address', 'email', TIMESTAMP '2010-01-01 00:00:00', NULL, NULL);
INSERT INTO screenerquestiondisplay VALUES (600, 'en', 'Email Address');
INSERT INTO screenerpage (spid, spordernumber, spdescription, spstartdate, languagecd) VALUES (60, 2, 'Registration (DFB base form)', TIMESTAMP '2010-01-01 00:00:00', 'en');
INSERT INTO camptoscreener (csid, campid, spid) VALUES (60, 3, 60);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (600, 60, 600, 1, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (601, 60, 2, 2, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (602, 60, 3, 3, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (603, 60, 4, 4, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (604, 60, 6, 5, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (605, 60, 7, 6, 0, 0);

-- a newsletter reader (DAILYNEWS, special offers on) for unsubscribing
INSERT INTO users (usersid, username, firstname, lastname, password, active, belocookieid, serviceaccess, dateentered, lastmodified, modifiedby)
  VALUES (9001, '9.reader@lorbeno.example', 'Nina', 'Reader', 'secret9', 1, 'seedcookie9reader', '3', sysdate, sysdate, 'schema');
INSERT INTO screenerresponse (srid, sqid, attrid, usersid, scvalue, scbvalue, active, dateentered, lastmodified, modifiedby) VALUES (9001, 63, NULL, 9001, '1', 0, 1, sysdate, sysdate, 'schema');
INSERT INTO userstopackage (upid, usersid, npid, status, pricepaid, hashvalue, dateentered, lastmodified, modifiedby) VALUES (9001, 9001, 1, '1', '0.00', NULL, sysdate, sysdate, 'schema');

-- linking: pages 77 (link / account) and 777 (subscriber link) carry the member's e-mail, the login SaveLinkAction updates and links at the paywall
-- (SubscriberServicesLoadBaseFormAction fills it from em); a member known to the site's database but not to the paywall
INSERT INTO users (usersid, username, firstname, lastname, password, active, belocookieid, serviceaccess, dateentered, lastmodified, modifiedby)
  VALUES (8001, '8.notinpaywall@lorbeno.example', 'Otto', 'Elsewhere', 'secret8', 1, 'seedcookieotto8001', '0', sysdate, sysdate, 'schema');
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (27, 3, 1, 8, 1, 1);
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (34, 4, 1, 5, 1, 1);
-- and the mobile link page 66 too
INSERT INTO pagetoquestion (pqid, spid, sqid, pqordernumber, pqrequired, pqvalidate) VALUES (64, 7, 1, 5, 1, 1);
