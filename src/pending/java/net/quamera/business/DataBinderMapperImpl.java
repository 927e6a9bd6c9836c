package net.quamera.business;

import androidx.databinding.DataBinderMapper;

// Layout ID constants used by the data binding mapper.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These constants run from 1 to 232 in declaration order, each one above the previous, with no
   * gaps or repeats. Keep that unbroken sequence when editing. If two constants share a value,
   * their layouts can no longer be told apart by this number. No constant uses 0, so 0 never
   * matches any entry here.
   */
  private static final int LAYOUT_ACTIVITYADDON = 1;

  private static final int LAYOUT_ACTIVITYADDONSLIST = 2;

  private static final int LAYOUT_ACTIVITYADDRESS = 3;

  private static final int LAYOUT_ACTIVITYADDRESSHINTS = 4;

  private static final int LAYOUT_ACTIVITYADDRESSINPUTWITHHINTS = 5;

  private static final int LAYOUT_ACTIVITYADVANCEDOPTIONS = 6;

  private static final int LAYOUT_ACTIVITYAMENITIES = 7;

  private static final int LAYOUT_ACTIVITYAPACHELICENCE = 8;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTADDONS = 9;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTDETAILS = 10;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTDISCOUNTDETAILS = 11;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTEDIT = 12;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTEXISTINGCUSTOMER = 13;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTNOTESANDQUESTIONS = 14;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTREPEATINGSETTINGS = 15;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTRESOURCECALENDARPREVIEW = 16;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTSERVICEDETAILS = 17;

  private static final int LAYOUT_ACTIVITYBLASTSELECTIMAGE = 18;

  private static final int LAYOUT_ACTIVITYBLASTSELECTRECIPIENTS = 19;

  private static final int LAYOUT_ACTIVITYBLASTTEMPLATEDETAILS = 20;

  private static final int LAYOUT_ACTIVITYBLASTTEMPLATEGROUP = 21;

  private static final int LAYOUT_ACTIVITYBOOSTBLOCKED = 22;

  private static final int LAYOUT_ACTIVITYBOOSTDETAILS = 23;

  private static final int LAYOUT_ACTIVITYBOOSTSUSPENDPENDING = 24;

  private static final int LAYOUT_ACTIVITYBOOSTSUSPENDPOLL = 25;

  private static final int LAYOUT_ACTIVITYBUSINESSBLOCKINGSTATUS = 26;

  private static final int LAYOUT_ACTIVITYBUSINESSDETAILS = 27;

  private static final int LAYOUT_ACTIVITYBUSINESSLOCATION = 28;

  private static final int LAYOUT_ACTIVITYBUSINESSLOCATIONMAP = 29;

  private static final int LAYOUT_ACTIVITYCOMBOSERVICE = 30;

  private static final int LAYOUT_ACTIVITYCOMBOSERVICEEDITSELECTEDVARIANT = 31;

  private static final int LAYOUT_ACTIVITYCOMBOSWITHGIVENSERVICE = 32;

  private static final int LAYOUT_ACTIVITYCONFIRMWITHSWITCHDIALOG = 33;

  private static final int LAYOUT_ACTIVITYCONNECTIONLOG = 34;

  private static final int LAYOUT_ACTIVITYCONNECTIONLOGS = 35;

  private static final int LAYOUT_ACTIVITYCOUNTRYNOTAVAILABLE = 36;

  private static final int LAYOUT_ACTIVITYCUSTOMFORM = 37;

  private static final int LAYOUT_ACTIVITYCUSTOMFORMCREATOR = 38;

  private static final int LAYOUT_ACTIVITYCUSTOMFORMFIELD = 39;

  private static final int LAYOUT_ACTIVITYCUSTOMFORMSIGNATURE = 40;

  private static final int LAYOUT_ACTIVITYCUSTOMFORMS = 41;

  private static final int LAYOUT_ACTIVITYCUSTOMERALREADYEXISTS = 42;

  private static final int LAYOUT_ACTIVITYCUSTOMERDETAILS = 43;

  private static final int LAYOUT_ACTIVITYCUSTOMERDISCOUNDANDTRUSTED = 44;

  private static final int LAYOUT_ACTIVITYCUSTOMERHASHTAGS = 45;

  private static final int LAYOUT_ACTIVITYCUSTOMERSMERGELIST = 46;

  private static final int LAYOUT_ACTIVITYCUSTOMERSMERGESTEP1 = 47;

  private static final int LAYOUT_ACTIVITYCUSTOMERSMERGESTEP2 = 48;

  private static final int LAYOUT_ACTIVITYDEBUGPANEL = 49;

  private static final int LAYOUT_ACTIVITYDIGITALFLYER = 50;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERBACKGROUNDS = 51;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERCROP = 52;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERGROUPS = 53;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERHASHTAGS = 54;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERREVIEWTEXTS = 55;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERSHARE = 56;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERTEXTS = 57;

  private static final int LAYOUT_ACTIVITYDURATION = 58;

  private static final int LAYOUT_ACTIVITYEDITCUSTOMER = 59;

  private static final int LAYOUT_ACTIVITYEDITEXPIRATIONDATE = 60;

  private static final int LAYOUT_ACTIVITYFASTPAYOUTDETAILS = 61;

  private static final int LAYOUT_ACTIVITYFASTPAYOUTSACCOUNTDETAILS = 62;

  private static final int LAYOUT_ACTIVITYFASTPAYOUTSDASHBOARD = 63;

  private static final int LAYOUT_ACTIVITYFASTPAYOUTSPAYOUTDETAILS = 64;

  private static final int LAYOUT_ACTIVITYFASTPAYOUTSSETTINGS = 65;

  private static final int LAYOUT_ACTIVITYFLASHSALE = 66;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 67;

  private static final int LAYOUT_ACTIVITYGIFTCARD = 68;

  private static final int LAYOUT_ACTIVITYGIFTCARDORDERS = 69;

  private static final int LAYOUT_ACTIVITYGIFTCARDREDEEM = 70;

  private static final int LAYOUT_ACTIVITYGIFTCARDREDEEMMENU = 71;

  private static final int LAYOUT_ACTIVITYGIFTCARDSCAN = 72;

  private static final int LAYOUT_ACTIVITYGIFTCARDS = 73;

  private static final int LAYOUT_ACTIVITYGIFTCARDSPAYMENTDETAILS = 74;

  private static final int LAYOUT_ACTIVITYGIFTCARDSTEMPLATE = 75;

  private static final int LAYOUT_ACTIVITYGIFTCARDSTEMPLATES = 76;

  private static final int LAYOUT_ACTIVITYHAPPYHOURS = 77;

  private static final int LAYOUT_ACTIVITYHAPPYHOURSDAYS = 78;

  private static final int LAYOUT_ACTIVITYHAPPYHOURSDAYSSELECTION = 79;

  private static final int LAYOUT_ACTIVITYHELPCENTERARTICLEDETAILS = 80;

  private static final int LAYOUT_ACTIVITYHELPCENTERCOMMON = 81;

  private static final int LAYOUT_ACTIVITYIMAGECROP = 82;

  private static final int LAYOUT_ACTIVITYIMPORTANDINVITECUSTOMERS = 83;

  private static final int LAYOUT_ACTIVITYINPUT = 84;

  private static final int LAYOUT_ACTIVITYJOINORLEAVEVENUE = 85;

  private static final int LAYOUT_ACTIVITYLASTMINUTE = 86;

  private static final int LAYOUT_ACTIVITYLOGINPASSWORD = 87;

  private static final int LAYOUT_ACTIVITYLOGO = 88;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDADDEDIT = 89;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDDEADLINE = 90;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDDESIGN = 91;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDDETAILS = 92;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDEXPIRATION = 93;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDS = 94;

  private static final int LAYOUT_ACTIVITYLOYALTYMANAGECARDS = 95;

  private static final int LAYOUT_ACTIVITYLOYALTYPROGRAMSETTINGS = 96;

  private static final int LAYOUT_ACTIVITYMAIN = 97;

  private static final int LAYOUT_ACTIVITYNEWPORTFOLIOPHOTO = 98;

  private static final int LAYOUT_ACTIVITYNOCONNECTION = 99;

  private static final int LAYOUT_ACTIVITYONBOARDINGSELECTNOTAVAILABLECOUNTRY = 100;

  private static final int LAYOUT_ACTIVITYONEOFTWOSELECTION = 101;

  private static final int LAYOUT_ACTIVITYOPENINGCALENDAR = 102;

  private static final int LAYOUT_ACTIVITYPATIENTFILES = 103;

  private static final int LAYOUT_ACTIVITYPAYMENTS = 104;

  private static final int LAYOUT_ACTIVITYPAYMENTSTRANSACTIONS = 105;

  private static final int LAYOUT_ACTIVITYPAYMENTSTRANSACTIONSLIST = 106;

  private static final int LAYOUT_ACTIVITYPHONEPREFIX = 107;

  private static final int LAYOUT_ACTIVITYPHOTOSWIPE = 108;

  private static final int LAYOUT_ACTIVITYPICKER = 109;

  private static final int LAYOUT_ACTIVITYPOLICYSETUP = 110;

  private static final int LAYOUT_ACTIVITYPORTFOLIOPHOTO = 111;

  private static final int LAYOUT_ACTIVITYPORTFOLIOPHOTOEDITBASE = 112;

  private static final int LAYOUT_ACTIVITYPORTFOLIOSELECTPHOTOCATEGORIES = 113;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUT = 114;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTADDAMOUNT = 115;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTADDAPPOINTMENT = 116;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTADDCOMMODITY = 117;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTADDITEM = 118;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTCOMMODITIES = 119;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTDISCOUNT = 120;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTEDITITEM = 121;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTOPENREGISTER = 122;

  private static final int LAYOUT_ACTIVITYPOSREGISTERDETAILS = 123;

  private static final int LAYOUT_ACTIVITYPOSREGISTERS = 124;

  private static final int LAYOUT_ACTIVITYPOSTRUSTEDCLIENTSSETTINGS = 125;

  private static final int LAYOUT_ACTIVITYPRIVACYAGREEMENTS = 126;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICYDETAILS = 127;

  private static final int LAYOUT_ACTIVITYPROFILECOMPLETENESS = 128;

  private static final int LAYOUT_ACTIVITYPROFILECOMPLETENESSTIER = 129;

  private static final int LAYOUT_ACTIVITYREADERSLIST = 130;

  private static final int LAYOUT_ACTIVITYREFERRAL = 131;

  private static final int LAYOUT_ACTIVITYREFERRALTERMS = 132;

  private static final int LAYOUT_ACTIVITYREPORTDATEPICKER = 133;

  private static final int LAYOUT_ACTIVITYRESERVETIME = 134;

  private static final int LAYOUT_ACTIVITYRESOURCETIMEOFFDETAILS = 135;

  private static final int LAYOUT_ACTIVITYRESOURCETIMEOFFREASONANDAPPROVING = 136;

  private static final int LAYOUT_ACTIVITYRESOURCETIMEOFFSLIST = 137;

  private static final int LAYOUT_ACTIVITYRESTRICTEDACCESS = 138;

  private static final int LAYOUT_ACTIVITYREVIEW = 139;

  private static final int LAYOUT_ACTIVITYREVIEWS = 140;

  private static final int LAYOUT_ACTIVITYSAFETYRULES = 141;

  private static final int LAYOUT_ACTIVITYSCHEDULEMANAGEMENT = 142;

  private static final int LAYOUT_ACTIVITYSEARCHCUSTOMERBYBOOKING = 143;

  private static final int LAYOUT_ACTIVITYSELECTBIRTHDAY = 144;

  private static final int LAYOUT_ACTIVITYSELECTBOOKINGSTATUS = 145;

  private static final int LAYOUT_ACTIVITYSELECTBUSINESS = 146;

  private static final int LAYOUT_ACTIVITYSELECTBUSINESSCATEGORY = 147;

  private static final int LAYOUT_ACTIVITYSELECTCUSTOMER = 148;

  private static final int LAYOUT_ACTIVITYSELECTCUSTOMERSFORMESSAGEBLAST = 149;

  private static final int LAYOUT_ACTIVITYSELECTDATE = 150;

  private static final int LAYOUT_ACTIVITYSELECTENDDATE = 151;

  private static final int LAYOUT_ACTIVITYSELECTMULTIPLESERVICES = 152;

  private static final int LAYOUT_ACTIVITYSELECTMULTIPLESTAFFERS = 153;

  private static final int LAYOUT_ACTIVITYSELECTREPORTTIMESPAN = 154;

  private static final int LAYOUT_ACTIVITYSELECTRESOURCE = 155;

  private static final int LAYOUT_ACTIVITYSELECTSERVICE = 156;

  private static final int LAYOUT_ACTIVITYSELECTSTARTANDENDDATE = 157;

  private static final int LAYOUT_ACTIVITYSELECTSTARTANDENDTIME = 158;

  private static final int LAYOUT_ACTIVITYSELECTSTARTDATE = 159;

  private static final int LAYOUT_ACTIVITYSELECTTIME = 160;

  private static final int LAYOUT_ACTIVITYSENDREPORT = 161;

  private static final int LAYOUT_ACTIVITYSERVERMODIFICATION = 162;

  private static final int LAYOUT_ACTIVITYSERVICE = 163;

  private static final int LAYOUT_ACTIVITYSERVICECATEGORY = 164;

  private static final int LAYOUT_ACTIVITYSERVICECOLOR = 165;

  private static final int LAYOUT_ACTIVITYSERVICEGAPHOLE = 166;

  private static final int LAYOUT_ACTIVITYSERVICENOTEANDQUESTIONS = 167;

  private static final int LAYOUT_ACTIVITYSERVICEPADDINGTIME = 168;

  private static final int LAYOUT_ACTIVITYSERVICESETTINGS = 169;

  private static final int LAYOUT_ACTIVITYSERVICEVARIANT = 170;

  private static final int LAYOUT_ACTIVITYSERVICES = 171;

  private static final int LAYOUT_ACTIVITYSETTINGS = 172;

  private static final int LAYOUT_ACTIVITYSHIFTSFORGIVENDAY = 173;

  private static final int LAYOUT_ACTIVITYSPLASH = 174;

  private static final int LAYOUT_ACTIVITYSTAFFERCOMMISSIONS = 175;

  private static final int LAYOUT_ACTIVITYSTATUS = 176;

  private static final int LAYOUT_ACTIVITYSTRIPECHOOSEREADER = 177;

  private static final int LAYOUT_ACTIVITYSTRIPECONNECTBLUETOOTHREADER = 178;

  private static final int LAYOUT_ACTIVITYSTRIPECONNECTINTERNETREADER = 179;

  private static final int LAYOUT_ACTIVITYSTRIPEDASHBOARD = 180;

  private static final int LAYOUT_ACTIVITYSTRIPEDEBUG = 181;

  private static final int LAYOUT_ACTIVITYSTRIPEORDERINGWEBVIEW = 182;

  private static final int LAYOUT_ACTIVITYSTRIPEUPDATEAVAILABLE = 183;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 184;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONSELECTION = 185;

  private static final int LAYOUT_ACTIVITYTABLETWEBVIEW = 186;

  private static final int LAYOUT_ACTIVITYTEXTMESSAGES = 187;

  private static final int LAYOUT_ACTIVITYTEXTMESSAGESPLANS = 188;

  private static final int LAYOUT_ACTIVITYTRAVELINGFEEINPUT = 189;

  private static final int LAYOUT_ACTIVITYTWOOPTIONSPICKER = 190;

  private static final int LAYOUT_ACTIVITYVARIANTSPERSTAFFER = 191;

  private static final int LAYOUT_ACTIVITYVENUECONTRACTORS = 192;

  private static final int LAYOUT_ACTIVITYVENUEEDIT = 193;

  private static final int LAYOUT_ACTIVITYVENUEPHOTO = 194;

  private static final int LAYOUT_ACTIVITYVENUEPHOTOS = 195;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHCATEGORIES = 196;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHCOMPLETEDACTIVITY = 197;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHCONFIRMDIALOG = 198;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHINTRO = 199;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHPROFILEPREVIEWSUCCESSACTIVITY = 200;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHSIMPLESTEPSUCCESSACTIVITY = 201;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 202;

  private static final int LAYOUT_ACTIVITYWEBINARATTEND = 203;

  private static final int LAYOUT_ACTIVITYWORKINGHOURSDAY = 204;

  private static final int LAYOUT_ACTIVITYZOWIE = 205;

  /**
   * The dialog constants continue the same counter after the last activity constant (205) rather
   * than starting again at 1. Activities and dialogs therefore share one number space, and 206 is
   * the first dialog value.
   */
  private static final int LAYOUT_DIALOGAPPOINTMENTACTIONOPTIONS = 206;

  private static final int LAYOUT_DIALOGAPPOINTMENTADDCUSTOMERDETAILS = 207;

  private static final int LAYOUT_DIALOGAPPOINTMENTCANCELORUPDATE = 208;

  private static final int LAYOUT_DIALOGAPPOINTMENTNOSHOWCONFIRM = 209;

  private static final int LAYOUT_DIALOGAPPOINTMENTREDOLAST = 210;

  private static final int LAYOUT_DIALOGBLISTINGCLAIM = 211;

  private static final int LAYOUT_DIALOGBASE = 212;

  private static final int LAYOUT_DIALOGBOOSTENABLE = 213;

  private static final int LAYOUT_DIALOGBOOSTSUSPEND = 214;

  private static final int LAYOUT_DIALOGCHOOSEOPTION = 215;

  private static final int LAYOUT_DIALOGCHOOSEOPTIONOVERLAY = 216;

  private static final int LAYOUT_DIALOGCONFIRMMESSAGEBLASTSENDING = 217;

  private static final int LAYOUT_DIALOGCONFIRMREMOVESERVICE = 218;

  private static final int LAYOUT_DIALOGCONTACTUS = 219;

  private static final int LAYOUT_DIALOGCUSTOMFORMSIGNATUREREQUIRED = 220;

  private static final int LAYOUT_DIALOGDIGITALFLYERCHANGEBACKGROUND = 221;

  private static final int LAYOUT_DIALOGGOTOPRODUCTION = 222;

  private static final int LAYOUT_DIALOGINPUT = 223;

  private static final int LAYOUT_DIALOGLEADTIMEWARNING = 224;

  private static final int LAYOUT_DIALOGMESSAGEBLASTSMSLIMIT = 225;

  private static final int LAYOUT_DIALOGMESSAGEBLASTTEMPLATEACTIVATED = 226;

  private static final int LAYOUT_DIALOGONLINEBOOKINGDISABLEWARNING = 227;

  private static final int LAYOUT_DIALOGONLINEBOOKINGVISIBILITYERROR = 228;

  private static final int LAYOUT_DIALOGPOSCHECKOUTADDONQUANTITY = 229;

  private static final int LAYOUT_DIALOGPROFILECOMPLETENESSFINISHSTEP = 230;

  private static final int LAYOUT_DIALOGPROGRESS = 231;

  /**
   * This is the highest value, 232, which is also the number of constants, since the run starts at
   * 1 with no gaps. A constant added at the end takes 233. Inserting one in the middle shifts
   * every later value up by one. The fields are private, so only code in this class can refer to
   * them by name. Any place that holds the raw numbers instead of the names would have to be
   * updated to match.
   */
  private static final int LAYOUT_DIALOGREFERRALHELP = 232;

}
