/*
 * Maps names to the int ids that this code passes wherever a string resource id is expected, such
 * as the PP-, MB-, mb_ and mtrl_ families of labels and messages. Nothing here runs logic: every
 * member is a public static final int that callers only read. Some fields get their value inline;
 * the rest are blank finals that the static initializer at the end assigns once, when the class is
 * initialized. Fields are declared in case-sensitive ASCII order of their names, and their values
 * rise strictly in that same order. As a result no two fields share an id, and the static block
 * only fills slots left between inline values.
 */
package com.velvefen.passbase_sdk;

/**
 * String resource ids.
 */
public final class StringResources {
    /**
     * Blank final with no initializer; it gets 2131886080 in the static block. Because of that it
     * is not a compile-time constant: it cannot be a switch case label or an annotation element
     * value, and reading it triggers initialization of this class. Its value is the lowest in the
     * table.
     */
    public static final int COVID_VACCINATION_CARD;
    public static final int DRIVERS_LICENSE;
    public static final int HEALTH_INSURANCE_CARD;
    /**
     * Inline initializer makes this a compile-time constant, so javac copies 2131886083 into every
     * class that reads it. Editing the literal has no effect on callers that were already compiled
     * until they are rebuilt. It directly follows HEALTH_INSURANCE_CARD (2131886082, set in the
     * static block), which shows the two styles interleaving inside one run of ids.
     */
    public static final int HEALTH_INSURANCE_CARD_US = 2131886083;
    /**
     * The MB-prefixed names form one unbroken run from 2131886084 to 2131886113: thirty fields,
     * thirty consecutive values, mixing inline and static-block assignments. Each neighbour is
     * exactly one apart, so a new name sorted into this run has no free value unless the fields
     * after it are renumbered.
     */
    public static final int MBAvailableAccounts = 2131886084;
    public static final int MBBirthData = 2131886085;
    public static final int MBDigitalSignature;
    public static final int MBDigitalSignatureVersion;
    /**
     * BackImage sorts before FrontImage, which sorts before plain Image, and the ids follow suit:
     * ColorStatus values are 2131886088 (back), 2131886091 (front) and 2131886093 (plain). The
     * Color and Moire pairs are therefore not adjacent to one another, apart from the MoireStatus
     * fields, which each sit one above their ColorStatus partner.
     */
    public static final int MBDocumentBackImageColorStatus = 2131886088;
    public static final int MBDocumentBackImageMoireStatus = 2131886089;
    public static final int MBDocumentCaptureTitle = 2131886090;
    public static final int MBDocumentFrontImageColorStatus = 2131886091;
    public static final int MBDocumentFrontImageMoireStatus = 2131886092;
    public static final int MBDocumentImageColorStatus = 2131886093;
    public static final int MBDocumentImageMoireStatus = 2131886094;
    public static final int MBDocumentLocation;
    public static final int MBEncodedFaceImage;
    public static final int MBEncodedFullDocumentImage;
    public static final int MBEncodedFullDocumentImageBack;
    public static final int MBEncodedFullDocumentImageFront;
    public static final int MBEncodedMrzImage = 2131886100;
    public static final int MBEncodedSignatureImage = 2131886101;
    public static final int MBFaceImage;
    public static final int MBFaceLocation;
    public static final int MBFormFunction = 2131886104;
    public static final int MBFormVersion = 2131886105;
    public static final int MBFullDocumentImage;
    public static final int MBFullDocumentImageBack;
    public static final int MBFullDocumentImageFront;
    public static final int MBHighResImage = 2131886109;
    public static final int MBMRZImage = 2131886110;
    public static final int MBRecognitionStatus = 2131886111;
    public static final int MBSignatureImage = 2131886112;
    public static final int MBSlovakPaymentInfoKeySuffix = 2131886113;
    /**
     * The upper-case document names are scattered rather than grouped, because ASCII order places
     * the MB names between HEALTH_INSURANCE_CARD_US and NATIONAL_ID_CARD, and all PP names between
     * PASSPORT and PROOF_OF_ADDRESS. NATIONAL_ID_CARD (2131886114) and PASSPORT (2131886115) are
     * still adjacent.
     */
    public static final int NATIONAL_ID_CARD;
    public static final int PASSPORT;
    /**
     * The PP-prefixed names start here and run without a gap to PPWithdraw: 242 fields holding
     * 2131886116 through 2131886357. Inline and blank finals alternate freely within the run, so
     * whether a field is a compile-time constant cannot be told from its position.
     */
    public static final int PPAccount = 2131886116;
    public static final int PPAccountPrefix = 2131886117;
    public static final int PPAdditionalAddressInformation;
    public static final int PPAdditionalInformation = 2131886119;
    public static final int PPAdditionalNameInformation;
    public static final int PPAddress;
    public static final int PPAddressChangeDate = 2131886122;
    public static final int PPAddressCity = 2131886123;
    public static final int PPAddressHouseNumber = 2131886124;
    public static final int PPAddressState = 2131886125;
    public static final int PPAddressStreet = 2131886126;
    public static final int PPAddressZipCode = 2131886127;
    public static final int PPAdministrativeUnit = 2131886128;
    public static final int PPAge;
    public static final int PPAlienNumber;
    public static final int PPAlternativeSchemeParameters = 2131886131;
    public static final int PPAmount = 2131886132;
    public static final int PPApplicationReceiptNumber;
    public static final int PPArmyNumber = 2131886134;
    public static final int PPAuthority = 2131886135;
    public static final int PPAuthorityType = 2131886136;
    public static final int PPBIC = 2131886137;
    public static final int PPBankCode = 2131886138;
    public static final int PPBankName = 2131886139;
    public static final int PPBarcodeData;
    public static final int PPBarcodeRawData;
    public static final int PPBarcodeType;
    public static final int PPBelegnummer = 2131886143;
    public static final int PPBloodGroup = 2131886144;
    public static final int PPCANNumber = 2131886145;
    public static final int PPCNP = 2131886146;
    public static final int PPCURP = 2131886147;
    /**
     * PPCVV (2131886148) comes before PPCardVersion (2131886149) because the sort is by character
     * code and upper-case 'V' is below lower-case 'a'. The same rule places PPCustomerData before
     * PPCustomerID and PPMRZVerified before PPMandateId.
     */
    public static final int PPCVV = 2131886148;
    public static final int PPCardVersion = 2131886149;
    public static final int PPCitizenship = 2131886150;
    public static final int PPCity = 2131886151;
    public static final int PPCivilIdNumber = 2131886152;
    public static final int PPCivilStatusNumber = 2131886153;
    public static final int PPClass = 2131886154;
    public static final int PPClassInfoCountry;
    public static final int PPClassInfoRegion;
    public static final int PPClassInfoType;
    public static final int PPCommercialCode = 2131886158;
    public static final int PPCompanyName = 2131886159;
    public static final int PPConditions = 2131886160;
    public static final int PPConstantSymbol = 2131886161;
    public static final int PPContractAccount = 2131886162;
    public static final int PPCountryCode = 2131886163;
    public static final int PPCountryId = 2131886164;
    public static final int PPCountryOfBirth = 2131886165;
    public static final int PPCreditorId = 2131886166;
    public static final int PPCurrency = 2131886167;
    public static final int PPCurrencyCode = 2131886168;
    public static final int PPCustomerData = 2131886169;
    public static final int PPCustomerID = 2131886170;
    /**
     * PPDateOfBirth, PPDateOfExpiry and PPDateOfExpiryPermanent are blank finals holding
     * 2131886171 to 2131886173. PPDateOfIssueDlCategoryB and the next field are inline at
     * 2131886174 and 2131886175, so a switch over this sequence could use only the latter two as
     * case labels.
     */
    public static final int PPDateOfBirth;
    public static final int PPDateOfExpiry;
    public static final int PPDateOfExpiryPermanent;
    public static final int PPDateOfIssueDlCategoryB = 2131886174;
    public static final int PPDateOfIssueDlCategoryBNotSpecified = 2131886175;
    public static final int PPDateOfSignature = 2131886176;
    public static final int PPDeposit = 2131886177;
    public static final int PPDetectorResult = 2131886178;
    public static final int PPDisplayData = 2131886179;
    public static final int PPDistrict = 2131886180;
    public static final int PPDistrictCode = 2131886181;
    public static final int PPDocumentAdditionalNumber;
    public static final int PPDocumentBilingual = 2131886183;
    public static final int PPDocumentBothSidesMatch;
    public static final int PPDocumentClassification;
    public static final int PPDocumentCode;
    public static final int PPDocumentForNonResidents = 2131886187;
    public static final int PPDocumentNumber;
    public static final int PPDocumentType;
    public static final int PPDonorIndicator = 2131886190;
    public static final int PPDriverNumber = 2131886191;
    public static final int PPDueDate = 2131886192;
    public static final int PPElectorKey = 2131886193;
    public static final int PPEmployer;
    public static final int PPEndorsements;
    public static final int PPExecutionDate = 2131886196;
    public static final int PPExtendedBarcodeData = 2131886197;
    public static final int PPExtendedNRIC = 2131886198;
    public static final int PPEyeColour = 2131886199;
    public static final int PPFacultyAddress = 2131886200;
    public static final int PPFamilyName = 2131886201;
    public static final int PPFatherName = 2131886202;
    public static final int PPFingerprint = 2131886203;
    public static final int PPFirstName;
    public static final int PPFirstNames = 2131886205;
    public static final int PPFormFunction = 2131886206;
    public static final int PPFormID = 2131886207;
    public static final int PPFormType = 2131886208;
    public static final int PPFormVersion = 2131886209;
    public static final int PPFullName;
    public static final int PPGivenNames = 2131886211;
    public static final int PPHeight = 2131886212;
    public static final int PPIBAN;
    public static final int PPIdentificationCode = 2131886214;
    public static final int PPIdentityCardNumber = 2131886215;
    public static final int PPIdentityNumber = 2131886216;
    /**
     * The run of PPIssue-related names follows character order exactly: PPIsAlive 2131886220,
     * PPIssueDate 221, PPIssuedBy 222, PPIssuer 223, PPIssuerCode 224, PPIssuingAgency 225,
     * PPIssuingAuthority 226 (last three digits shown). 'D' in IssueDate precedes 'd' in IssuedBy
     * because upper case sorts first.
     */
    public static final int PPImmigrantCaseNumber;
    public static final int PPInventoryNumber = 2131886218;
    public static final int PPInvoiceID = 2131886219;
    public static final int PPIsAlive = 2131886220;
    public static final int PPIssueDate;
    public static final int PPIssuedBy = 2131886222;
    public static final int PPIssuer;
    public static final int PPIssuerCode;
    public static final int PPIssuingAgency = 2131886225;
    public static final int PPIssuingAuthority;
    public static final int PPKelDesa = 2131886227;
    public static final int PPLastName;
    public static final int PPLicenceCategories = 2131886229;
    public static final int PPLicenceNumber = 2131886230;
    public static final int PPLicenceType = 2131886231;
    public static final int PPLicencingAuthority = 2131886232;
    public static final int PPLocalizedName;
    public static final int PPMRZParsed;
    public static final int PPMRZText;
    public static final int PPMRZVerified;
    public static final int PPMandateId = 2131886237;
    public static final int PPMaritalStatus;
    public static final int PPMaturityDate = 2131886239;
    public static final int PPMerchantCodeCategory = 2131886240;
    public static final int PPMerchantReference = 2131886241;
    public static final int PPMotherName = 2131886242;
    public static final int PPNRICNumber = 2131886243;
    /**
     * PPName (2131886244) sits after PPNRICNumber (2131886243) and before PPNationalNumber
     * (2131886245). PPNationalNumber in turn precedes PPNationality (2131886246), because 'N' is
     * below 'i' at the first character where the two names differ.
     */
    public static final int PPName = 2131886244;
    public static final int PPNationalNumber = 2131886245;
    public static final int PPNationality;
    public static final int PPNationalityCode;
    public static final int PPOccupation = 2131886248;
    public static final int PPOcrLine = 2131886249;
    public static final int PPOldNRIC = 2131886250;
    public static final int PPOneTimePaymentCode = 2131886251;
    public static final int PPOperationalCode = 2131886252;
    /**
     * PPOpt1 and PPOpt2 are blank finals (2131886253, 2131886254) between two inline fields. The
     * digit '2' sorts below 'i', which is why PPOptionalData (2131886255) follows PPOpt2 rather
     * than coming before it.
     */
    public static final int PPOpt1;
    public static final int PPOpt2;
    public static final int PPOptionalData = 2131886255;
    public static final int PPOrientationNumber = 2131886256;
    public static final int PPOwner = 2131886257;
    public static final int PPParentNames = 2131886258;
    public static final int PPPassportNumber = 2131886259;
    /**
     * Sixteen PPPayer fields take the consecutive values 2131886260 to 2131886275, and the
     * PPPayment fields follow immediately at 2131886276 to 2131886283. Because every one of these
     * is inline, all of them are compile-time constants.
     */
    public static final int PPPayerAccount = 2131886260;
    public static final int PPPayerAddress = 2131886261;
    public static final int PPPayerBankCode = 2131886262;
    public static final int PPPayerBankName = 2131886263;
    public static final int PPPayerCity = 2131886264;
    public static final int PPPayerCountry = 2131886265;
    public static final int PPPayerDetailedAddress = 2131886266;
    public static final int PPPayerHouseNumber = 2131886267;
    public static final int PPPayerIBAN = 2131886268;
    public static final int PPPayerID = 2131886269;
    public static final int PPPayerName = 2131886270;
    public static final int PPPayerPlace = 2131886271;
    public static final int PPPayerPostalCode = 2131886272;
    public static final int PPPayerReference = 2131886273;
    public static final int PPPayerReferenceModel = 2131886274;
    public static final int PPPayerStreet = 2131886275;
    public static final int PPPaymentCardNumber = 2131886276;
    public static final int PPPaymentCode = 2131886277;
    public static final int PPPaymentDataType = 2131886278;
    public static final int PPPaymentDescription = 2131886279;
    public static final int PPPaymentDescriptionCode = 2131886280;
    public static final int PPPaymentOptions = 2131886281;
    public static final int PPPaymentStatus = 2131886282;
    public static final int PPPaymentType = 2131886283;
    public static final int PPPeriodicFirstExecutionDate = 2131886284;
    public static final int PPPeriodicLastExecutionDate = 2131886285;
    public static final int PPPeriodicTimeUnit = 2131886286;
    public static final int PPPeriodicTimeUnitRotation = 2131886287;
    public static final int PPPersonalNumber;
    public static final int PPPlaceOfBirth;
    public static final int PPPlaceOfIssue = 2131886290;
    public static final int PPPlaceOfOrigin = 2131886291;
    public static final int PPPostingKey = 2131886292;
    public static final int PPPrimaryId;
    public static final int PPPrincipalResidenceAtIssuance = 2131886294;
    public static final int PPProcessingCode = 2131886295;
    public static final int PPProductCode = 2131886296;
    public static final int PPProfession;
    public static final int PPProvince = 2131886298;
    public static final int PPPrufziffer = 2131886299;
    public static final int PPPurposeCode = 2131886300;
    public static final int PPRT = 2131886301;
    public static final int PPRW = 2131886302;
    public static final int PPRace;
    public static final int PPRank = 2131886304;
    public static final int PPRawResult = 2131886305;
    /**
     * The ten PPRecipient fields hold 2131886306 to 2131886315. For example, PPRecipientStreet
     * minus PPRecipientAccount is 2131886315 − 2131886306 = 9, which equals the count of fields
     * between them plus one.
     */
    public static final int PPRecipientAccount = 2131886306;
    public static final int PPRecipientAddress = 2131886307;
    public static final int PPRecipientCity = 2131886308;
    public static final int PPRecipientCountry = 2131886309;
    public static final int PPRecipientDetailedAddress = 2131886310;
    public static final int PPRecipientHouseNumber = 2131886311;
    public static final int PPRecipientName = 2131886312;
    public static final int PPRecipientPlace = 2131886313;
    public static final int PPRecipientPostalCode = 2131886314;
    public static final int PPRecipientStreet = 2131886315;
    public static final int PPReference = 2131886316;
    public static final int PPReferenceModel = 2131886317;
    public static final int PPReferenceNumber = 2131886318;
    public static final int PPReferenceStatus = 2131886319;
    public static final int PPReligion;
    public static final int PPResidence = 2131886321;
    public static final int PPResidentialStatus;
    public static final int PPRestrictions;
    public static final int PPSecondaryId;
    public static final int PPSector = 2131886325;
    public static final int PPSerialNo = 2131886326;
    public static final int PPSeries = 2131886327;
    public static final int PPServiceCode = 2131886328;
    public static final int PPSex;
    public static final int PPSimNumber = 2131886330;
    public static final int PPSlipID = 2131886331;
    public static final int PPSortCode = 2131886332;
    public static final int PPSpecialRemarks = 2131886333;
    public static final int PPSpecificSymbol = 2131886334;
    public static final int PPSubscriberNumber = 2131886335;
    public static final int PPSuccessFrame;
    public static final int PPSurname = 2131886337;
    public static final int PPSurnameAtBirth = 2131886338;
    public static final int PPTaxNumber = 2131886339;
    public static final int PPTransactionCode = 2131886340;
    /**
     * The seven PPUltimateRecipient fields hold 2131886341 to 2131886347. Their distance to the
     * same-suffix PPRecipient field is not fixed: Address is 2131886341 − 2131886307 = 34, but
     * HouseNumber is 2131886344 − 2131886311 = 33, because PPRecipientDetailedAddress has no
     * counterpart here. One id therefore cannot be derived from the other by a constant offset.
     */
    public static final int PPUltimateRecipientAddress = 2131886341;
    public static final int PPUltimateRecipientCity = 2131886342;
    public static final int PPUltimateRecipientCountry = 2131886343;
    public static final int PPUltimateRecipientHouseNumber = 2131886344;
    public static final int PPUltimateRecipientName = 2131886345;
    public static final int PPUltimateRecipientPostalCode = 2131886346;
    public static final int PPUltimateRecipientStreet = 2131886347;
    public static final int PPUncertain;
    public static final int PPUtilityID = 2131886349;
    public static final int PPValidFrom = 2131886350;
    public static final int PPValidThru = 2131886351;
    public static final int PPValidUntil = 2131886352;
    public static final int PPVariableSymbol = 2131886353;
    public static final int PPVehicleCategories = 2131886354;
    public static final int PPVehicleClass;
    public static final int PPVin = 2131886356;
    public static final int PPWithdraw = 2131886357;
    /**
     * PROOF_OF_ADDRESS (2131886358) directly follows PPWithdraw, because "PR" sorts after "PP". It
     * closes the upper-case document names, of which only HEALTH_INSURANCE_CARD_US is inline.
     */
    public static final int PROOF_OF_ADDRESS;
    public static final int PaymentCardType = 2131886359;
    /**
     * The abc_ fields are 27 consecutive inline values from 2131886360 to 2131886386. Lower-case
     * 'a' sorts above every upper-case letter, which places this family after PaymentCardType.
     */
    public static final int abc_action_bar_home_description = 2131886360;
    public static final int abc_action_bar_up_description = 2131886361;
    public static final int abc_action_menu_overflow_description = 2131886362;
    public static final int abc_action_mode_done = 2131886363;
    public static final int abc_activity_chooser_view_see_all = 2131886364;
    public static final int abc_activitychooserview_choose_application = 2131886365;
    public static final int abc_capital_off = 2131886366;
    public static final int abc_capital_on = 2131886367;
    public static final int abc_menu_alt_shortcut_label = 2131886368;
    public static final int abc_menu_ctrl_shortcut_label = 2131886369;
    public static final int abc_menu_delete_shortcut_label = 2131886370;
    public static final int abc_menu_enter_shortcut_label = 2131886371;
    public static final int abc_menu_function_shortcut_label = 2131886372;
    public static final int abc_menu_meta_shortcut_label = 2131886373;
    public static final int abc_menu_shift_shortcut_label = 2131886374;
    public static final int abc_menu_space_shortcut_label = 2131886375;
    public static final int abc_menu_sym_shortcut_label = 2131886376;
    public static final int abc_prepend_shortcut_label = 2131886377;
    public static final int abc_search_hint = 2131886378;
    public static final int abc_searchview_description_clear = 2131886379;
    public static final int abc_searchview_description_query = 2131886380;
    public static final int abc_searchview_description_search = 2131886381;
    public static final int abc_searchview_description_submit = 2131886382;
    public static final int abc_searchview_description_voice = 2131886383;
    public static final int abc_shareactionprovider_share_with = 2131886384;
    public static final int abc_shareactionprovider_share_with_application = 2131886385;
    public static final int abc_toolbar_collapse_description = 2131886386;
    /**
     * agreeToTerms (2131886387, assigned in the static block) ends a gap-free stretch that begins
     * with COVID_VACCINATION_CARD: 308 fields for 308 consecutive values. Past this point ids
     * skip; the next field, appbar_scrolling_view_behavior, is 2131886390, so 2131886388 and
     * 2131886389 belong to no field here.
     */
    public static final int agreeToTerms;
    public static final int appbar_scrolling_view_behavior = 2131886390;
    public static final int back = 2131886391;
    public static final int bottom_sheet_behavior = 2131886392;
    /**
     * All eight bullet fields are blank finals with consecutive values 2131886393 to 2131886400.
     * None of them can appear as a constant expression, and each read goes through the static
     * field at run time.
     */
    public static final int bulletCovidVaccinationCardVisible;
    public static final int bulletDocumentVisible;
    public static final int bulletDriversLicenseVisible;
    public static final int bulletHealthInsuranceVisible;
    public static final int bulletNationalIDVisible;
    public static final int bulletPassportVisible;
    public static final int bulletProofOfAddressVisible;
    public static final int bulletReadable;
    public static final int cameraPermissions = 2131886401;
    public static final int cameraPermissionsErrorMobile = 2131886402;
    public static final int cancel = 2131886403;
    /**
     * The challenge names resume at 2131886428, 25 above cancel (2131886403), and then run without
     * a gap to challengeValidation at 2131886450: 23 fields. Names are kept exactly as spelled
     * here, since any rename also changes where the field falls in the sorted order.
     */
    public static final int challengeFarDistancePrompt = 2131886428;
    public static final int challengeFinishSuccess = 2131886429;
    public static final int challengeHintInitialization = 2131886430;
    public static final int challengeHintPendingNoFace = 2131886431;
    public static final int challengeHintPendingOffDownd = 2131886432;
    public static final int challengeHintPendingOffLeft = 2131886433;
    public static final int challengeHintPendingOffRight = 2131886434;
    public static final int challengeHintPendingOffUp = 2131886435;
    public static final int challengeHintPendingTooClose = 2131886436;
    public static final int challengeHintPendingTooFar = 2131886437;
    public static final int challengeHintValidatedSuccessFrst = 2131886438;
    public static final int challengeHintValidatedSuccessLast = 2131886439;
    public static final int challengeHintValidation = 2131886440;
    public static final int challengeInitializer = 2131886441;
    public static final int challengeInstructionInitialization = 2131886442;
    public static final int challengeInstructionPending = 2131886443;
    public static final int challengeInstructionTimeout = 2131886444;
    public static final int challengeInstructionValidatedSuccess = 2131886445;
    public static final int challengeInstructionValidation = 2131886446;
    public static final int challengeStartPromt = 2131886447;
    public static final int challengeStartSuccess = 2131886448;
    public static final int challengeTimeout = 2131886449;
    public static final int challengeValidation = 2131886450;
    /**
     * character_counter_pattern (2131886453), chip_text (454),
     * clear_text_end_icon_content_description (455) and close (457) step past 2131886456, which no
     * field holds. The neighbours of close are therefore not all one apart.
     */
    public static final int character_counter_content_description = 2131886451;
    public static final int character_counter_overflowed_content_description = 2131886452;
    public static final int character_counter_pattern = 2131886453;
    public static final int chip_text = 2131886454;
    public static final int clear_text_end_icon_content_description = 2131886455;
    public static final int close;
    public static final int closeStepSubtitle = 2131886458;
    public static final int closeStepTitle = 2131886459;
    /**
     * The common_ fields hold 2131886484 to 2131886501 without a gap, after a jump of 25 from
     * closeStepTitle (2131886459). Underscore sorts above lower-case letters, but the comparison
     * is settled at the first differing character: in "common_g…" against "common_o…" that is 'g'
     * against 'o', so the play-services names come first.
     */
    public static final int common_google_play_services_enable_button = 2131886484;
    public static final int common_google_play_services_enable_text = 2131886485;
    public static final int common_google_play_services_enable_title = 2131886486;
    public static final int common_google_play_services_install_button = 2131886487;
    public static final int common_google_play_services_install_text = 2131886488;
    public static final int common_google_play_services_install_title = 2131886489;
    public static final int common_google_play_services_notification_channel_name = 2131886490;
    public static final int common_google_play_services_notification_ticker = 2131886491;
    public static final int common_google_play_services_unknown_issue = 2131886492;
    public static final int common_google_play_services_unsupported_text = 2131886493;
    public static final int common_google_play_services_update_button = 2131886494;
    public static final int common_google_play_services_update_text = 2131886495;
    public static final int common_google_play_services_update_title = 2131886496;
    public static final int common_google_play_services_updating_text = 2131886497;
    public static final int common_google_play_services_wear_update_text = 2131886498;
    public static final int common_open_on_phone = 2131886499;
    public static final int common_signin_button_text = 2131886500;
    public static final int common_signin_button_text_long = 2131886501;
    public static final int confirm = 2131886502;
    public static final int confirmButton = 2131886503;
    /**
     * consentBulletLight, consentOr and consentSecurityFooter are blank finals at 2131886504 to
     * 2131886506, while consentTitle at 2131886507 is inline. continueButton (508) and
     * countriesCount (510) are both blank finals and differ by 2, since 2131886509 is unused.
     */
    public static final int consentBulletLight;
    public static final int consentOr;
    public static final int consentSecurityFooter;
    public static final int consentTitle = 2131886507;
    public static final int continueButton;
    public static final int countriesCount;
    public static final int countrySelectionSubtitle = 2131886511;
    public static final int countrySelectionTitle = 2131886512;
    public static final int default_web_client_id = 2131886513;
    public static final int demoUiMode = 2131886514;
    public static final int docsList = 2131886516;
    public static final int driversLicenseCheck = 2131886518;
    public static final int emailErrorMessage = 2131886519;
    public static final int emailPlaceholder = 2131886520;
    public static final int error = 2131886522;
    public static final int error_icon_content_description = 2131886526;
    public static final int exposed_dropdown_menu_content_description = 2131886533;
    public static final int fab_transformation_scrim_behavior = 2131886534;
    public static final int fab_transformation_sheet_behavior = 2131886535;
    public static final int faceChallengeEmailSubtitle = 2131886536;
    /**
     * faceChallengeEmailTitle and faceChallengeRetryFailedTitle are blank finals (2131886537,
     * 2131886538) between inline neighbours at 536 and 539. The capital 'V' in faceVerification…
     * sorts below the 't' in facetec_…, which explains why facetec_liveness_passed (2131886545)
     * comes after the faceVerification pair.
     */
    public static final int faceChallengeEmailTitle;
    public static final int faceChallengeRetryFailedTitle;
    public static final int faceChallengeRetrySubtitle = 2131886539;
    public static final int faceChallengeRetryTitle = 2131886540;
    public static final int faceVerificationExplanationSubtitleZoom = 2131886541;
    public static final int faceVerificationExplanationTitleZoom = 2131886542;
    public static final int facetec_liveness_passed = 2131886545;
    public static final int finish = 2131886551;
    public static final int finishedSubtitle = 2131886552;
    public static final int finishedTitle = 2131886553;
    public static final int firebase_database_url = 2131886554;
    public static final int front = 2131886555;
    public static final int gcm_defaultSenderId = 2131886556;
    public static final int goBack = 2131886557;
    public static final int google_api_key = 2131886558;
    public static final int google_app_id = 2131886559;
    public static final int google_crash_reporting_api_key = 2131886560;
    public static final int google_storage_bucket = 2131886561;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886563;
    public static final int icon_content_description = 2131886564;
    public static final int identificationChoiceSubtitle = 2131886565;
    public static final int identificationChoiceTitle = 2131886566;
    public static final int is_your_email = 2131886571;
    /**
     * livenessFailedSubtitle and livenessFailedTitle (2131886578, 2131886579) precede
     * liveness_button_retake_video (2131886580), because 'F' (code 70) is below '_' (code 95). The
     * snake_case and camelCase names therefore interleave wherever they share a prefix.
     */
    public static final int livenessFailedSubtitle;
    public static final int livenessFailedTitle;
    public static final int liveness_button_retake_video = 2131886580;
    public static final int liveness_invalid_selfie_face_clearly_visible = 2131886581;
    public static final int liveness_invalid_selfie_only_u_on_picture = 2131886582;
    public static final int liveness_invalid_selfie_title = 2131886583;
    public static final int loggedIn;
    public static final int loginSubtitle = 2131886585;
    public static final int loginTitle = 2131886586;
    /**
     * The mb_ fields are 42 consecutive inline values, 2131886589 to 2131886630. They are separate
     * from the upper-case MB family at the top, because 'M' and 'B' sort far below 'm' and 'b'.
     */
    public static final int mb_activity_title_step_back_side = 2131886589;
    public static final int mb_activity_title_step_front_side = 2131886590;
    public static final int mb_autofocus_fail = 2131886591;
    public static final int mb_blinkid_back_instructions_barcode = 2131886592;
    public static final int mb_blinkid_camera_flip_document = 2131886593;
    public static final int mb_blinkid_document_not_fully_visible = 2131886594;
    public static final int mb_blinkid_document_too_close_to_edge = 2131886595;
    public static final int mb_blinkid_front_instructions = 2131886596;
    public static final int mb_camera_not_allowed = 2131886597;
    public static final int mb_camera_not_ready = 2131886598;
    public static final int mb_camera_permission_required = 2131886599;
    public static final int mb_custom_ui_forbidden = 2131886600;
    public static final int mb_data_not_match_msg = 2131886601;
    public static final int mb_data_not_match_retry_button = 2131886602;
    public static final int mb_data_not_match_title = 2131886603;
    public static final int mb_dismiss_error_dialog = 2131886604;
    public static final int mb_enable_camera = 2131886605;
    public static final int mb_enable_permission_help = 2131886606;
    public static final int mb_enable_permission_help_instant_app = 2131886607;
    public static final int mb_error_camera_high = 2131886608;
    public static final int mb_error_camera_near = 2131886609;
    public static final int mb_error_initializing = 2131886610;
    public static final int mb_feature_unsupported_android_version = 2131886611;
    public static final int mb_feature_unsupported_autofocus = 2131886612;
    public static final int mb_feature_unsupported_device = 2131886613;
    public static final int mb_flashlight_warning_message = 2131886614;
    public static final int mb_help_button = 2131886615;
    public static final int mb_invalid_license = 2131886616;
    public static final int mb_licence_check_device_offline = 2131886617;
    public static final int mb_licence_check_failed = 2131886618;
    public static final int mb_licence_locked = 2131886619;
    public static final int mb_recognition_timeout_dialog_message = 2131886620;
    public static final int mb_recognition_timeout_dialog_retry_button = 2131886621;
    public static final int mb_recognition_timeout_dialog_title = 2131886622;
    public static final int mb_splash_msg_id_back = 2131886623;
    public static final int mb_splash_msg_id_front = 2131886624;
    public static final int mb_tooltip_back_id = 2131886625;
    public static final int mb_tooltip_front_id = 2131886626;
    public static final int mb_tooltip_glare = 2131886627;
    public static final int mb_unsupported_document_message = 2131886628;
    public static final int mb_unsupported_document_title = 2131886629;
    public static final int mb_warning_title = 2131886630;
    /**
     * The mtrl_ family skips 2131886639: mtrl_chip_close_icon_content_description is 2131886638
     * and mtrl_exceed_max_badge_number_suffix is 2131886640. After that, the 31 mtrl_picker fields
     * run gap-free from 2131886641 to 2131886671.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886637;
    public static final int mtrl_chip_close_icon_content_description = 2131886638;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886640;
    public static final int mtrl_picker_a11y_next_month = 2131886641;
    public static final int mtrl_picker_a11y_prev_month = 2131886642;
    public static final int mtrl_picker_announce_current_selection = 2131886643;
    public static final int mtrl_picker_cancel = 2131886644;
    public static final int mtrl_picker_confirm = 2131886645;
    public static final int mtrl_picker_date_header_selected = 2131886646;
    public static final int mtrl_picker_date_header_title = 2131886647;
    public static final int mtrl_picker_date_header_unselected = 2131886648;
    public static final int mtrl_picker_day_of_week_column_header = 2131886649;
    public static final int mtrl_picker_invalid_format = 2131886650;
    public static final int mtrl_picker_invalid_format_example = 2131886651;
    public static final int mtrl_picker_invalid_format_use = 2131886652;
    public static final int mtrl_picker_invalid_range = 2131886653;
    public static final int mtrl_picker_navigate_to_year_description = 2131886654;
    public static final int mtrl_picker_out_of_range = 2131886655;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886656;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886657;
    public static final int mtrl_picker_range_header_selected = 2131886658;
    public static final int mtrl_picker_range_header_title = 2131886659;
    public static final int mtrl_picker_range_header_unselected = 2131886660;
    public static final int mtrl_picker_save = 2131886661;
    public static final int mtrl_picker_text_input_date_hint = 2131886662;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886663;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886664;
    public static final int mtrl_picker_text_input_day_abbr = 2131886665;
    public static final int mtrl_picker_text_input_month_abbr = 2131886666;
    public static final int mtrl_picker_text_input_year_abbr = 2131886667;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886668;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886669;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886670;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886671;
    /**
     * nationalIdCheck (2131886672) sorts before nationalityMessage (2131886673), because 'I' is
     * below 'i'.
     */
    public static final int nationalIdCheck = 2131886672;
    public static final int nationalityMessage = 2131886673;
    public static final int networkError = 2131886674;
    public static final int not_accepted = 2131886675;
    /**
     * not_available is the only blank final in this stretch, holding 2131886676 between the inline
     * not_accepted (675) and ok (677). A switch on these three ids could use only the outer two as
     * case labels.
     */
    public static final int not_available;
    public static final int ok = 2131886677;
    public static final int outOfCreditsMobile = 2131886678;
    public static final int passbase_by_passbase = 2131886679;
    public static final int passbase_description = 2131886680;
    public static final int passbase_select_country = 2131886681;
    public static final int passportCheck = 2131886682;
    public static final int passportVerificationExplanationSubtitle = 2131886683;
    public static final int passportVerificationExplanationTitle = 2131886684;
    public static final int password_toggle_content_description = 2131886685;
    public static final int path_password_eye = 2131886686;
    public static final int path_password_eye_mask_strike_through = 2131886687;
    public static final int path_password_eye_mask_visible = 2131886688;
    public static final int path_password_strike_through = 2131886689;
    public static final int pictureUserConfirmationTitle = 2131886690;
    /**
     * The nine prepare fields, all blank finals, hold 2131886695 to 2131886703. Their suffixes are
     * in the same order as those of the scan and turn groups: CovidVaccinationCard,
     * DriversLicenseBack, DriversLicenseFront, HealthInsuranceBack, HealthInsuranceFront,
     * NationalIDBack, NationalIDFront, Passport, ProofOfAddress.
     */
    public static final int prepareCovidVaccinationCard;
    public static final int prepareDriversLicenseBack;
    public static final int prepareDriversLicenseFront;
    public static final int prepareHealthInsuranceBack;
    public static final int prepareHealthInsuranceFront;
    public static final int prepareNationalIDBack;
    public static final int prepareNationalIDFront;
    public static final int preparePassport;
    public static final int prepareProofOfAddress;
    public static final int project_id = 2131886705;
    public static final int redo = 2131886707;
    public static final int retryFaceChallengeCta = 2131886708;
    public static final int retryFaceChallengeEmailCta = 2131886709;
    public static final int retryFaceChallengeRedoEmailCta = 2131886710;
    public static final int reuseResourceInfoText = 2131886711;
    public static final int reuseResourceSecondTitle = 2131886712;
    public static final int reuseResourceTitle = 2131886713;
    public static final int reuseResourceTooltip = 2131886714;
    /**
     * These are also nine blank finals, at 2131886716 to 2131886724, so each lies 21 above the
     * prepare field with the same suffix. For example, scanPassport 2131886723 − preparePassport
     * 2131886702 = 21. This offset comes only from these literals, and nothing in the class
     * enforces it.
     */
    public static final int scanCovidVaccinationCard;
    public static final int scanDriversLicenseBack;
    public static final int scanDriversLicenseFront;
    public static final int scanHealthInsuranceBack;
    public static final int scanHealthInsuranceFront;
    public static final int scanNationalIDBack;
    public static final int scanNationalIDFront;
    public static final int scanPassport;
    public static final int scanProofOfAddress;
    /**
     * scanToolTip (2131886725) precedes scan_manually_button (2131886726), because 'T' is below
     * '_'. It also follows scanProofOfAddress, since 'P' is below 'T'.
     */
    public static final int scanToolTip = 2131886725;
    public static final int scan_manually_button = 2131886726;
    public static final int search_menu_title = 2131886730;
    public static final int securedBy;
    public static final int session_expired = 2131886734;
    /**
     * start (2131886736) and the two startInfoExplanation fields (737, 738) are blank finals. The
     * shorter name sorts first because it is a prefix of the others, and
     * status_bar_notification_info_overflow (744) follows because 'r' is below 't'.
     */
    public static final int start;
    public static final int startInfoExplanationSubtitle;
    public static final int startInfoExplanationTitle;
    public static final int status_bar_notification_info_overflow = 2131886744;
    public static final int summaryDocument = 2131886745;
    /**
     * summaryDocument (2131886745) and summaryTitle (2131886749) are inline, while the three
     * fields between them (746 to 748) are blank finals. One alphabetical group can therefore
     * contain both kinds.
     */
    public static final int summaryEmail;
    public static final int summaryLocation;
    public static final int summarySelfieVideo;
    public static final int summaryTitle = 2131886749;
    public static final int title_by;
    public static final int title_secured_by_passbase = 2131886754;
    /**
     * The five tooltip fields, all blank finals, hold 2131886756 to 2131886760. They come after
     * title_by and title_secured_by_passbase, because "ti" sorts below "to".
     */
    public static final int tooltipAdditionalDocument;
    public static final int tooltipDocument;
    public static final int tooltipEmail;
    public static final int tooltipLocation;
    public static final int tooltipSelfieVideo;
    public static final int tryAgain = 2131886761;
    /**
     * The turn group repeats the nine suffixes as blank finals at 2131886762 to 2131886770. Each
     * is 46 above its scan partner (turnPassport 2131886769 − scanPassport 2131886723 = 46), which
     * makes it 67 above the prepare partner.
     */
    public static final int turnCovidVaccinationCard;
    public static final int turnDriversLicenseBack;
    public static final int turnDriversLicenseFront;
    public static final int turnHealthInsuranceBack;
    public static final int turnHealthInsuranceFront;
    public static final int turnNationalIDBack;
    public static final int turnNationalIDFront;
    public static final int turnPassport;
    public static final int turnProofOfAddress;
    public static final int type_country = 2131886771;
    public static final int uploadFailed = 2131886777;
    /**
     * uploaded (2131886778) follows uploadFailed (2131886777), because 'F' is below 'e'.
     */
    public static final int uploaded;
    /**
     * Holds the highest value in the table. 2147483647 − 2131886781 leaves 15596866 below
     * Integer.MAX_VALUE, so int arithmetic that adds more than that to an id here would overflow
     * into negative numbers.
     */
    public static final int verifyMe = 2131886781;

    static {
        // Runs once, when the class is first initialized; until then none of the blank finals
        // above has been read through normal access. Each blank final must be assigned here
        // exactly once. Dropping a line, assigning a field twice, or also giving the field an
        // inline initializer is a compile error. The statements mirror declaration order, so each
        // one's value fits between the inline neighbours of its field.
        COVID_VACCINATION_CARD = 2131886080;
        DRIVERS_LICENSE = 2131886081;
        HEALTH_INSURANCE_CARD = 2131886082;
        MBDigitalSignature = 2131886086;
        MBDigitalSignatureVersion = 2131886087;
        MBDocumentLocation = 2131886095;
        MBEncodedFaceImage = 2131886096;
        MBEncodedFullDocumentImage = 2131886097;
        MBEncodedFullDocumentImageBack = 2131886098;
        MBEncodedFullDocumentImageFront = 2131886099;
        MBFaceImage = 2131886102;
        MBFaceLocation = 2131886103;
        MBFullDocumentImage = 2131886106;
        MBFullDocumentImageBack = 2131886107;
        MBFullDocumentImageFront = 2131886108;
        // NATIONAL_ID_CARD and PASSPORT get adjacent values here (2131886114, 2131886115), while
        // HEALTH_INSURANCE_CARD above stops at 2131886082. The values in between belong to inline
        // fields, which is why consecutive statements in this block often jump.
        NATIONAL_ID_CARD = 2131886114;
        PASSPORT = 2131886115;
        PPAdditionalAddressInformation = 2131886118;
        PPAdditionalNameInformation = 2131886120;
        PPAddress = 2131886121;
        PPAge = 2131886129;
        PPAlienNumber = 2131886130;
        PPApplicationReceiptNumber = 2131886133;
        PPBarcodeData = 2131886140;
        PPBarcodeRawData = 2131886141;
        PPBarcodeType = 2131886142;
        PPClassInfoCountry = 2131886155;
        PPClassInfoRegion = 2131886156;
        PPClassInfoType = 2131886157;
        PPDateOfBirth = 2131886171;
        PPDateOfExpiry = 2131886172;
        PPDateOfExpiryPermanent = 2131886173;
        PPDocumentAdditionalNumber = 2131886182;
        PPDocumentBothSidesMatch = 2131886184;
        PPDocumentClassification = 2131886185;
        PPDocumentCode = 2131886186;
        PPDocumentNumber = 2131886188;
        PPDocumentType = 2131886189;
        PPEmployer = 2131886194;
        PPEndorsements = 2131886195;
        PPFirstName = 2131886204;
        PPFullName = 2131886210;
        PPIBAN = 2131886213;
        PPImmigrantCaseNumber = 2131886217;
        PPIssueDate = 2131886221;
        PPIssuer = 2131886223;
        PPIssuerCode = 2131886224;
        PPIssuingAuthority = 2131886226;
        PPLastName = 2131886228;
        PPLocalizedName = 2131886233;
        PPMRZParsed = 2131886234;
        PPMRZText = 2131886235;
        PPMRZVerified = 2131886236;
        PPMaritalStatus = 2131886238;
        PPNationality = 2131886246;
        PPNationalityCode = 2131886247;
        PPOpt1 = 2131886253;
        PPOpt2 = 2131886254;
        PPPersonalNumber = 2131886288;
        PPPlaceOfBirth = 2131886289;
        PPPrimaryId = 2131886293;
        PPProfession = 2131886297;
        PPRace = 2131886303;
        PPReligion = 2131886320;
        PPResidentialStatus = 2131886322;
        PPRestrictions = 2131886323;
        PPSecondaryId = 2131886324;
        PPSex = 2131886329;
        PPSuccessFrame = 2131886336;
        PPUncertain = 2131886348;
        PPVehicleClass = 2131886355;
        PROOF_OF_ADDRESS = 2131886358;
        // The statements here only store int literals and read no other class. Initializing this
        // class therefore cannot start another class's initialization, and no statement can
        // observe a field before its own assignment.
        agreeToTerms = 2131886387;
        bulletCovidVaccinationCardVisible = 2131886393;
        bulletDocumentVisible = 2131886394;
        bulletDriversLicenseVisible = 2131886395;
        bulletHealthInsuranceVisible = 2131886396;
        bulletNationalIDVisible = 2131886397;
        bulletPassportVisible = 2131886398;
        bulletProofOfAddressVisible = 2131886399;
        bulletReadable = 2131886400;
        close = 2131886457;
        consentBulletLight = 2131886504;
        consentOr = 2131886505;
        consentSecurityFooter = 2131886506;
        continueButton = 2131886508;
        countriesCount = 2131886510;
        faceChallengeEmailTitle = 2131886537;
        faceChallengeRetryFailedTitle = 2131886538;
        livenessFailedSubtitle = 2131886578;
        livenessFailedTitle = 2131886579;
        loggedIn = 2131886584;
        not_available = 2131886676;
        // These nine statements assign the prepare group in suffix order, each one above the last.
        // The scan and turn statements below follow the same pattern at +21 and +67, so the three
        // blocks line up statement for statement.
        prepareCovidVaccinationCard = 2131886695;
        prepareDriversLicenseBack = 2131886696;
        prepareDriversLicenseFront = 2131886697;
        prepareHealthInsuranceBack = 2131886698;
        prepareHealthInsuranceFront = 2131886699;
        prepareNationalIDBack = 2131886700;
        prepareNationalIDFront = 2131886701;
        preparePassport = 2131886702;
        prepareProofOfAddress = 2131886703;
        scanCovidVaccinationCard = 2131886716;
        scanDriversLicenseBack = 2131886717;
        scanDriversLicenseFront = 2131886718;
        scanHealthInsuranceBack = 2131886719;
        scanHealthInsuranceFront = 2131886720;
        scanNationalIDBack = 2131886721;
        scanNationalIDFront = 2131886722;
        scanPassport = 2131886723;
        scanProofOfAddress = 2131886724;
        securedBy = 2131886731;
        start = 2131886736;
        startInfoExplanationSubtitle = 2131886737;
        startInfoExplanationTitle = 2131886738;
        summaryEmail = 2131886746;
        summaryLocation = 2131886747;
        summarySelfieVideo = 2131886748;
        title_by = 2131886753;
        tooltipAdditionalDocument = 2131886756;
        tooltipDocument = 2131886757;
        tooltipEmail = 2131886758;
        tooltipLocation = 2131886759;
        tooltipSelfieVideo = 2131886760;
        turnCovidVaccinationCard = 2131886762;
        turnDriversLicenseBack = 2131886763;
        turnDriversLicenseFront = 2131886764;
        turnHealthInsuranceBack = 2131886765;
        turnHealthInsuranceFront = 2131886766;
        turnNationalIDBack = 2131886767;
        turnNationalIDFront = 2131886768;
        turnPassport = 2131886769;
        turnProofOfAddress = 2131886770;
        // Last assignment in the block. Once it completes, every blank final holds its value and,
        // being final, never changes for the life of the loaded class.
        uploaded = 2131886778;
    }
}
