/*
 * Maps each field name to its own int constant, so other code can refer to a value by a symbolic
 * name instead of a raw number. Within this class the names rise in plain character order and the
 * values rise with them, exactly one apart: 362 fields from 0x7f10070c to 0x7f100875, with no gaps
 * and no repeats. The class holds no methods and no mutable state, so there is nothing to call and
 * no order of calls to keep. Each field is a static final int with a constant initializer. Java
 * therefore copies its value into every class that reads it at compile time, and readers see a
 * changed value only after they are recompiled.
 */
package com.sylefen.saas_reconfiguration;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java supplies a
 * public no-argument one, but every member is static and an instance would hold nothing. The
 * dollar sign is legal in a top-level name, but it is also the binary-name separator for nested
 * classes. A nested class string inside a class R in this package would therefore have the same
 * binary name.
 */
public final class R$string  {

    /**
     * This is the lowest value in the class, 2131756812 in decimal. The field at zero-based
     * position k below it holds 0x7f10070c plus k. For example, the third field,
     * number_element_view_holder_001, is 0x7f10070c + 2 = 0x7f10070e.
     */
    public static final int notice_utils_002 = 0x7f10070c;

    /**
     * Each value is one above the field before it, here 0x7f10070c + 1. Reading the last hex
     * digits in order gives the field's position without counting lines.
     */
    public static final int notification_activity_001 = 0x7f10070d;

    public static final int number_element_view_holder_001 = 0x7f10070e;

    public static final int number_has_registered = 0x7f10070f;

    public static final int offline_tips_activity_001 = 0x7f100710;

    public static final int offline_tips_activity_002 = 0x7f100711;

    public static final int online_service_activity_001 = 0x7f100712;

    /**
     * The other_gold_activity run starts at 002 with no 001 field, yet its value 0x7f100713
     * follows online_service_activity_001's 0x7f100712 directly. The numeric suffixes in names are
     * not offsets.
     */
    public static final int other_gold_activity_002 = 0x7f100713;

    public static final int other_gold_activity_003 = 0x7f100714;

    public static final int other_gold_activity_004 = 0x7f100715;

    public static final int other_gold_activity_005 = 0x7f100716;

    public static final int other_gold_activity_006 = 0x7f100717;

    public static final int other_gold_activity_007 = 0x7f100718;

    public static final int other_gold_activity_008 = 0x7f100719;

    public static final int other_gold_activity_009 = 0x7f10071a;

    public static final int other_gold_activity_010 = 0x7f10071b;

    public static final int other_gold_activity_011 = 0x7f10071c;

    public static final int other_gold_activity_012 = 0x7f10071d;

    /**
     * The eight password_overdue_dialog fields take 0x7f10071e through 0x7f100725. That is 0x725 −
     * 0x71e + 1 = 8, matching suffixes 001 to 008 one for one in this run only.
     */
    public static final int password_overdue_dialog_001 = 0x7f10071e;

    public static final int password_overdue_dialog_002 = 0x7f10071f;

    public static final int password_overdue_dialog_003 = 0x7f100720;

    public static final int password_overdue_dialog_004 = 0x7f100721;

    public static final int password_overdue_dialog_005 = 0x7f100722;

    public static final int password_overdue_dialog_006 = 0x7f100723;

    public static final int password_overdue_dialog_007 = 0x7f100724;

    public static final int password_overdue_dialog_008 = 0x7f100725;

    public static final int password_toggle_content_description = 0x7f100726;

    public static final int path_password_eye = 0x7f100727;

    public static final int path_password_eye_mask_strike_through = 0x7f100728;

    public static final int path_password_eye_mask_visible = 0x7f100729;

    public static final int path_password_strike_through = 0x7f10072a;

    public static final int pay_error = 0x7f10072b;

    /**
     * pcif_to_zn sits between pay_error and permission_camera_get_fail because the names are
     * compared character by character: 'a' < 'c' < 'e' at the second letter. Its value 0x7f10072c
     * is likewise between 0x7f10072b and 0x7f10072d.
     */
    public static final int pcif_to_zn = 0x7f10072c;

    public static final int permission_camera_get_fail = 0x7f10072d;

    public static final int permission_helper_001 = 0x7f10072e;

    public static final int permission_helper_002 = 0x7f10072f;

    public static final int person_info_activity_001 = 0x7f100730;

    public static final int person_info_activity_002 = 0x7f100731;

    public static final int person_info_activity_003 = 0x7f100732;

    public static final int person_info_activity_004 = 0x7f100733;

    public static final int person_info_activity_005 = 0x7f100734;

    public static final int person_info_activity_006 = 0x7f100735;

    public static final int person_info_activity_007 = 0x7f100736;

    public static final int person_info_activity_008 = 0x7f100737;

    public static final int person_info_activity_009 = 0x7f100738;

    public static final int person_info_activity_010 = 0x7f100739;

    public static final int person_info_activity_011 = 0x7f10073a;

    public static final int person_info_activity_012 = 0x7f10073b;

    public static final int person_info_activity_013 = 0x7f10073c;

    public static final int person_info_activity_014 = 0x7f10073d;

    public static final int personal_statistics_fragment_001 = 0x7f10073e;

    public static final int personal_statistics_fragment_002 = 0x7f10073f;

    public static final int personal_statistics_fragment_003 = 0x7f100740;

    public static final int personal_statistics_fragment_004 = 0x7f100741;

    public static final int personal_statistics_fragment_005 = 0x7f100742;

    public static final int personal_statistics_fragment_006 = 0x7f100743;

    public static final int personal_statistics_fragment_007 = 0x7f100744;

    public static final int personal_statistics_fragment_008 = 0x7f100745;

    public static final int personal_statistics_fragment_sign_001 = 0x7f100746;

    public static final int personal_statistics_fragment_sign_002 = 0x7f100747;

    public static final int personal_statistics_fragment_sign_003 = 0x7f100748;

    public static final int personal_statistics_fragment_sign_004 = 0x7f100749;

    public static final int personal_statistics_fragment_sign_005 = 0x7f10074a;

    /**
     * The uppercase N in this name does not affect its place. It is already ordered against its
     * neighbours at the fourth letter: "phon" after "pers" and before "phot". A new mixed-case
     * name could land elsewhere, because uppercase letters come before all lowercase ones in plain
     * character order.
     */
    public static final int phoneNum_not_register = 0x7f10074b;

    public static final int photo_element_view_holder_001 = 0x7f10074c;

    public static final int photo_element_view_holder_002 = 0x7f10074d;

    public static final int pic_error = 0x7f10074e;

    /**
     * Every value here is distinct, so any field can serve as a case label in a switch. Two fields
     * sharing a value in one switch would fail to compile as duplicate labels.
     */
    public static final int pick_image_intent_chooser_title = 0x7f10074f;

    public static final int picture_scan_activity_001 = 0x7f100750;

    public static final int picture_scan_activity_002 = 0x7f100751;

    public static final int picture_scan_activity_003 = 0x7f100752;

    public static final int picture_scan_activity_004 = 0x7f100753;

    public static final int picture_scan_activity_005 = 0x7f100754;

    public static final int picture_scan_activity_006 = 0x7f100755;

    public static final int picture_scan_activity_007 = 0x7f100756;

    public static final int picture_scan_activity_008 = 0x7f100757;

    public static final int picture_scan_activity_009 = 0x7f100758;

    public static final int picture_scan_activity_010 = 0x7f100759;

    public static final int picture_scan_activity_011 = 0x7f10075a;

    public static final int picture_scan_activity_012 = 0x7f10075b;

    public static final int picture_scan_history_activity_001 = 0x7f10075c;

    public static final int picture_scan_history_activity_002 = 0x7f10075d;

    public static final int picture_scan_history_activity_003 = 0x7f10075e;

    public static final int picture_scan_history_activity_004 = 0x7f10075f;

    public static final int picture_scan_history_activity_005 = 0x7f100760;

    public static final int picture_scan_history_activity_006 = 0x7f100761;

    public static final int picture_scan_history_activity_007 = 0x7f100762;

    public static final int picture_select_activity_001 = 0x7f100763;

    public static final int picture_select_activity_002 = 0x7f100764;

    public static final int picture_select_activity_003 = 0x7f100765;

    public static final int picture_select_activity_004 = 0x7f100766;

    public static final int picture_select_activity_005 = 0x7f100767;

    public static final int picture_select_activity_006 = 0x7f100768;

    public static final int picture_select_activity_007 = 0x7f100769;

    public static final int picture_select_activity_008 = 0x7f10076a;

    public static final int picture_select_activity_009 = 0x7f10076b;

    public static final int picture_select_activity_010 = 0x7f10076c;

    public static final int picture_viewer_activity_001 = 0x7f10076d;

    public static final int picture_viewer_activity_002 = 0x7f10076e;

    public static final int picture_viewer_activity_003 = 0x7f10076f;

    public static final int picture_viewer_activity_004 = 0x7f100770;

    public static final int pk_award_dialog_001 = 0x7f100771;

    /**
     * The pk_home_activity run starts at 0x7f100772. It holds 55 fields through 0x7f1007a8, since
     * 0x7a8 − 0x772 + 1 = 0x37 = 55, although its suffixes go up to 057.
     */
    public static final int pk_home_activity_001 = 0x7f100772;

    public static final int pk_home_activity_002 = 0x7f100773;

    public static final int pk_home_activity_003 = 0x7f100774;

    public static final int pk_home_activity_004 = 0x7f100775;

    public static final int pk_home_activity_005 = 0x7f100776;

    public static final int pk_home_activity_006 = 0x7f100777;

    public static final int pk_home_activity_007 = 0x7f100778;

    public static final int pk_home_activity_008 = 0x7f100779;

    public static final int pk_home_activity_009 = 0x7f10077a;

    public static final int pk_home_activity_010 = 0x7f10077b;

    public static final int pk_home_activity_011 = 0x7f10077c;

    public static final int pk_home_activity_012 = 0x7f10077d;

    public static final int pk_home_activity_013 = 0x7f10077e;

    public static final int pk_home_activity_014 = 0x7f10077f;

    public static final int pk_home_activity_015 = 0x7f100780;

    public static final int pk_home_activity_016 = 0x7f100781;

    public static final int pk_home_activity_017 = 0x7f100782;

    public static final int pk_home_activity_018 = 0x7f100783;

    public static final int pk_home_activity_019 = 0x7f100784;

    public static final int pk_home_activity_020 = 0x7f100785;

    public static final int pk_home_activity_021 = 0x7f100786;

    public static final int pk_home_activity_022 = 0x7f100787;

    public static final int pk_home_activity_023 = 0x7f100788;

    public static final int pk_home_activity_024 = 0x7f100789;

    public static final int pk_home_activity_025 = 0x7f10078a;

    /**
     * The suffix jumps from 025 to 028, but the value is 0x7f10078b, just one above
     * pk_home_activity_025's 0x7f10078a. So pk_home_activity_028 − pk_home_activity_025 is 1, not
     * 3.
     */
    public static final int pk_home_activity_028 = 0x7f10078b;

    public static final int pk_home_activity_029 = 0x7f10078c;

    public static final int pk_home_activity_030 = 0x7f10078d;

    public static final int pk_home_activity_031 = 0x7f10078e;

    public static final int pk_home_activity_032 = 0x7f10078f;

    public static final int pk_home_activity_033 = 0x7f100790;

    public static final int pk_home_activity_034 = 0x7f100791;

    public static final int pk_home_activity_035 = 0x7f100792;

    public static final int pk_home_activity_036 = 0x7f100793;

    public static final int pk_home_activity_037 = 0x7f100794;

    public static final int pk_home_activity_038 = 0x7f100795;

    public static final int pk_home_activity_039 = 0x7f100796;

    public static final int pk_home_activity_040 = 0x7f100797;

    public static final int pk_home_activity_041 = 0x7f100798;

    public static final int pk_home_activity_042 = 0x7f100799;

    public static final int pk_home_activity_043 = 0x7f10079a;

    public static final int pk_home_activity_044 = 0x7f10079b;

    public static final int pk_home_activity_045 = 0x7f10079c;

    public static final int pk_home_activity_046 = 0x7f10079d;

    public static final int pk_home_activity_047 = 0x7f10079e;

    public static final int pk_home_activity_048 = 0x7f10079f;

    public static final int pk_home_activity_049 = 0x7f1007a0;

    public static final int pk_home_activity_050 = 0x7f1007a1;

    public static final int pk_home_activity_051 = 0x7f1007a2;

    public static final int pk_home_activity_052 = 0x7f1007a3;

    public static final int pk_home_activity_053 = 0x7f1007a4;

    public static final int pk_home_activity_054 = 0x7f1007a5;

    public static final int pk_home_activity_055 = 0x7f1007a6;

    public static final int pk_home_activity_056 = 0x7f1007a7;

    public static final int pk_home_activity_057 = 0x7f1007a8;

    /**
     * Values carry straight on from the previous run: pk_home_activity_057 ends at 0x7f1007a8 and
     * this run begins at 0x7f1007a9. Runs of related names do not start on round boundaries.
     */
    public static final int pk_rank_activity_001 = 0x7f1007a9;

    public static final int pk_rank_activity_002 = 0x7f1007aa;

    public static final int pk_rank_activity_003 = 0x7f1007ab;

    public static final int pk_rank_activity_004 = 0x7f1007ac;

    public static final int pk_review_activity_001 = 0x7f1007ad;

    public static final int pk_review_activity_002 = 0x7f1007ae;

    public static final int pk_review_activity_003 = 0x7f1007af;

    public static final int pk_review_activity_004 = 0x7f1007b0;

    public static final int pk_review_activity_005 = 0x7f1007b1;

    public static final int pk_review_activity_006 = 0x7f1007b2;

    public static final int pk_review_activity_007 = 0x7f1007b3;

    public static final int pk_review_activity_008 = 0x7f1007b4;

    public static final int pk_review_activity_009 = 0x7f1007b5;

    public static final int pk_review_activity_010 = 0x7f1007b6;

    public static final int pk_user_info_activity_001 = 0x7f1007b7;

    public static final int pk_user_info_activity_002 = 0x7f1007b8;

    public static final int pk_user_info_activity_003 = 0x7f1007b9;

    public static final int pk_user_info_activity_004 = 0x7f1007ba;

    public static final int pk_user_info_activity_005 = 0x7f1007bb;

    public static final int pk_user_info_activity_006 = 0x7f1007bc;

    /**
     * The suffix skips 007, yet the value 0x7f1007bd is one above pk_user_info_activity_006's
     * 0x7f1007bc.
     */
    public static final int pk_user_info_activity_008 = 0x7f1007bd;

    public static final int pk_user_info_activity_009 = 0x7f1007be;

    public static final int post_answer_activity_001 = 0x7f1007bf;

    public static final int post_answer_activity_002 = 0x7f1007c0;

    public static final int post_answer_activity_003 = 0x7f1007c1;

    public static final int post_answer_activity_004 = 0x7f1007c2;

    public static final int post_answer_activity_005 = 0x7f1007c3;

    public static final int post_answer_activity_006 = 0x7f1007c4;

    public static final int post_answer_activity_007 = 0x7f1007c5;

    public static final int post_answer_activity_008 = 0x7f1007c6;

    public static final int post_answer_activity_009 = 0x7f1007c7;

    public static final int post_data_dialog_001 = 0x7f1007c8;

    public static final int post_data_dialog_002 = 0x7f1007c9;

    /**
     * post_dialog follows post_data_dialog because "post_da" sorts before "post_di". Its values
     * 0x7f1007ca to 0x7f1007cc continue without a break from 0x7f1007c9.
     */
    public static final int post_dialog_001 = 0x7f1007ca;

    public static final int post_dialog_002 = 0x7f1007cb;

    public static final int post_dialog_003 = 0x7f1007cc;

    public static final int post_question_activity_001 = 0x7f1007cd;

    public static final int post_question_activity_002 = 0x7f1007ce;

    public static final int post_question_activity_003 = 0x7f1007cf;

    public static final int post_question_activity_004 = 0x7f1007d0;

    public static final int post_question_activity_005 = 0x7f1007d1;

    public static final int post_question_activity_006 = 0x7f1007d2;

    public static final int post_question_activity_007 = 0x7f1007d3;

    public static final int post_question_activity_008 = 0x7f1007d4;

    public static final int post_question_dialog_001 = 0x7f1007d5;

    public static final int post_question_dialog_002 = 0x7f1007d6;

    public static final int post_question_reward_dialog_001 = 0x7f1007d7;

    public static final int post_question_reward_dialog_002 = 0x7f1007d8;

    public static final int post_question_reward_dialog_003 = 0x7f1007d9;

    public static final int post_question_reward_dialog_004 = 0x7f1007da;

    public static final int post_question_reward_dialog_005 = 0x7f1007db;

    public static final int post_topic_activity_001 = 0x7f1007dc;

    public static final int post_topic_activity_002 = 0x7f1007dd;

    public static final int post_topic_activity_003 = 0x7f1007de;

    public static final int post_topic_activity_004 = 0x7f1007df;

    public static final int post_topic_activity_005 = 0x7f1007e0;

    public static final int post_topic_activity_006 = 0x7f1007e1;

    public static final int post_topic_activity_007 = 0x7f1007e2;

    public static final int post_topic_activity_008 = 0x7f1007e3;

    public static final int post_topic_activity_009 = 0x7f1007e4;

    public static final int post_topic_activity_010 = 0x7f1007e5;

    public static final int post_topic_activity_011 = 0x7f1007e6;

    public static final int post_topic_activity_012 = 0x7f1007e7;

    public static final int post_topic_activity_013 = 0x7f1007e8;

    public static final int post_topic_activity_014 = 0x7f1007e9;

    /**
     * The suffixes go from 014 straight to 017 with nothing for 015 or 016. The value 0x7f1007ea
     * still follows 0x7f1007e9 by one.
     */
    public static final int post_topic_activity_017 = 0x7f1007ea;

    public static final int post_topic_activity_018 = 0x7f1007eb;

    public static final int post_topic_activity_019 = 0x7f1007ec;

    public static final int post_topic_activity_020 = 0x7f1007ed;

    public static final int post_topic_activity_021 = 0x7f1007ee;

    public static final int post_topic_activity_022 = 0x7f1007ef;

    public static final int post_topic_activity_023 = 0x7f1007f0;

    public static final int post_topic_activity_024 = 0x7f1007f1;

    public static final int post_vote_activity_001 = 0x7f1007f2;

    public static final int post_vote_activity_002 = 0x7f1007f3;

    public static final int post_vote_activity_003 = 0x7f1007f4;

    public static final int post_vote_activity_004 = 0x7f1007f5;

    /**
     * The suffix jumps from 004 to 007, and the value steps from 0x7f1007f5 to 0x7f1007f6 as
     * usual.
     */
    public static final int post_vote_activity_007 = 0x7f1007f6;

    public static final int post_vote_activity_008 = 0x7f1007f7;

    public static final int post_vote_activity_009 = 0x7f1007f8;

    public static final int post_vote_activity_010 = 0x7f1007f9;

    public static final int post_vote_activity_011 = 0x7f1007fa;

    public static final int post_vote_activity_012 = 0x7f1007fb;

    /**
     * This is the widest suffix gap in the class, 012 to 020. The value 0x7f1007fc is still just
     * one above post_vote_activity_012's 0x7f1007fb.
     */
    public static final int post_vote_activity_020 = 0x7f1007fc;

    public static final int post_vote_activity_021 = 0x7f1007fd;

    public static final int post_vote_activity_022 = 0x7f1007fe;

    public static final int post_vote_activity_023 = 0x7f1007ff;

    /**
     * Here the low twelve bits carry: 0x7f1007ff + 1 = 0x7f100800. Code that masks or compares
     * only the last two hex digits would see a drop from ff to 00 at this field.
     */
    public static final int post_vote_activity_024 = 0x7f100800;

    public static final int post_vote_activity_025 = 0x7f100801;

    public static final int post_vote_activity_026 = 0x7f100802;

    public static final int post_vote_activity_027 = 0x7f100803;

    public static final int post_vote_activity_028 = 0x7f100804;

    public static final int post_vote_activity_029 = 0x7f100805;

    /**
     * post_vote_choose_type_activity comes after every post_vote_activity field because
     * "post_vote_a" sorts before "post_vote_c". Its four values run 0x7f100806 to 0x7f100809.
     */
    public static final int post_vote_choose_type_activity_001 = 0x7f100806;

    public static final int post_vote_choose_type_activity_002 = 0x7f100807;

    public static final int post_vote_choose_type_activity_003 = 0x7f100808;

    public static final int post_vote_choose_type_activity_004 = 0x7f100809;

    /**
     * The practice_ fields use descriptive suffixes rather than numbers, but the same rule holds:
     * lexical order of names, one step per value. This field is 0x7f10080a.
     */
    public static final int practice_ai_sir = 0x7f10080a;

    public static final int practice_answer_audio_empty = 0x7f10080b;

    public static final int practice_answer_empty = 0x7f10080c;

    public static final int practice_card_status_mission_complete = 0x7f10080d;

    public static final int practice_card_status_practice_complete = 0x7f10080e;

    public static final int practice_card_status_progress = 0x7f10080f;

    public static final int practice_check_answer_detail = 0x7f100810;

    public static final int practice_check_like = 0x7f100811;

    public static final int practice_checkout_task_detail = 0x7f100812;

    public static final int practice_chose_role = 0x7f100813;

    public static final int practice_doing_artificial_tip = 0x7f100814;

    public static final int practice_done_list = 0x7f100815;

    public static final int practice_enter_like_list = 0x7f100816;

    public static final int practice_enter_mission = 0x7f100817;

    public static final int practice_enter_user_detail = 0x7f100818;

    public static final int practice_goto_rank = 0x7f100819;

    public static final int practice_guide_button = 0x7f10081a;

    public static final int practice_guide_tip_first = 0x7f10081b;

    public static final int practice_guide_tip_second = 0x7f10081c;

    public static final int practice_guide_tip_third = 0x7f10081d;

    public static final int practice_home_title = 0x7f10081e;

    public static final int practice_like_user = 0x7f10081f;

    public static final int practice_mark_question_list = 0x7f100820;

    public static final int practice_mission_complete = 0x7f100821;

    public static final int practice_mission_end_time = 0x7f100822;

    public static final int practice_mission_lock = 0x7f100823;

    public static final int practice_mission_mission = 0x7f100824;

    public static final int practice_mission_practice = 0x7f100825;

    public static final int practice_mission_practice_times = 0x7f100826;

    public static final int practice_mission_practice_times_and_score = 0x7f100827;

    public static final int practice_mission_start_mission = 0x7f100828;

    public static final int practice_mission_start_practice = 0x7f100829;

    public static final int practice_no_data = 0x7f10082a;

    public static final int practice_open_face_verify_tip = 0x7f10082b;

    public static final int practice_open_real_name_verify_tip = 0x7f10082c;

    public static final int practice_play_answer_audio = 0x7f10082d;

    public static final int practice_point = 0x7f10082e;

    public static final int practice_question_detail = 0x7f10082f;

    public static final int practice_quit_mission = 0x7f100830;

    public static final int practice_recommond_name = 0x7f100831;

    public static final int practice_record_detail = 0x7f100832;

    public static final int practice_record_empty_01 = 0x7f100833;

    public static final int practice_record_empty_02 = 0x7f100834;

    public static final int practice_record_permission_error = 0x7f100835;

    public static final int practice_record_title = 0x7f100836;

    public static final int practice_result_analyze = 0x7f100837;

    public static final int practice_result_analyze_cater = 0x7f100838;

    public static final int practice_result_analyze_expression = 0x7f100839;

    public static final int practice_result_analyze_expression_affinity = 0x7f10083a;

    public static final int practice_result_analyze_expression_angry = 0x7f10083b;

    public static final int practice_result_analyze_expression_confidence = 0x7f10083c;

    public static final int practice_result_analyze_expression_dignified = 0x7f10083d;

    public static final int practice_result_analyze_expression_indifference = 0x7f10083e;

    public static final int practice_result_analyze_expression_insipid = 0x7f10083f;

    public static final int practice_result_analyze_expression_tension = 0x7f100840;

    public static final int practice_result_analyze_flunce = 0x7f100841;

    public static final int practice_result_analyze_logic = 0x7f100842;

    public static final int practice_result_analyze_manner = 0x7f100843;

    public static final int practice_result_analyze_negative = 0x7f100844;

    public static final int practice_result_analyze_positive = 0x7f100845;

    /**
     * A name that extends another, such as practice_result_analyze_positive_jiji after
     * practice_result_analyze_positive, sorts directly after it because the shorter string comes
     * first on a shared prefix. Its value 0x7f100846 is one above 0x7f100845.
     */
    public static final int practice_result_analyze_positive_jiji = 0x7f100846;

    public static final int practice_result_analyze_right = 0x7f100847;

    public static final int practice_result_analyze_totally = 0x7f100848;

    public static final int practice_result_detail = 0x7f100849;

    public static final int practice_result_detail_robot_grade = 0x7f10084a;

    public static final int practice_result_history = 0x7f10084b;

    public static final int practice_result_mission_again_btn = 0x7f10084c;

    public static final int practice_result_practice_again_btn = 0x7f10084d;

    public static final int practice_result_score_title = 0x7f10084e;

    public static final int practice_score_share = 0x7f10084f;

    public static final int practice_show_tips = 0x7f100850;

    public static final int practice_supervise_dialog_tip = 0x7f100851;

    public static final int practice_switch_dialect = 0x7f100852;

    public static final int practice_task_list = 0x7f100853;

    public static final int practice_task_list_mine = 0x7f100854;

    public static final int practice_title_right = 0x7f100855;

    public static final int practice_user_detail = 0x7f100856;

    public static final int practice_user_rank = 0x7f100857;

    /**
     * The practice_vp_ group runs from 0x7f100858 to 0x7f100866, 15 consecutive values. It sorts
     * before practice_withdraw_record since 'v' < 'w'.
     */
    public static final int practice_vp_dialog_button = 0x7f100858;

    public static final int practice_vp_dialog_content = 0x7f100859;

    public static final int practice_vp_dialog_title = 0x7f10085a;

    public static final int practice_vp_record_permission_error = 0x7f10085b;

    public static final int practice_vp_record_too_short_error = 0x7f10085c;

    public static final int practice_vp_register_failed = 0x7f10085d;

    public static final int practice_vp_register_sub_title = 0x7f10085e;

    public static final int practice_vp_register_success_tips = 0x7f10085f;

    public static final int practice_vp_register_success_title = 0x7f100860;

    public static final int practice_vp_tips = 0x7f100861;

    public static final int practice_vp_verify = 0x7f100862;

    public static final int practice_vp_verify_complete = 0x7f100863;

    public static final int practice_vp_verify_failed_tips = 0x7f100864;

    public static final int practice_vp_verify_success_tips = 0x7f100865;

    public static final int practice_vp_write_permission_error = 0x7f100866;

    public static final int practice_withdraw_record = 0x7f100867;

    public static final int practice_write_permission_error = 0x7f100868;

    /**
     * project_ follows practice_ because "pra" < "pro". Its first value 0x7f100869 continues from
     * practice_write_permission_error's 0x7f100868.
     */
    public static final int project_class_activity_001 = 0x7f100869;

    public static final int project_class_activity_002 = 0x7f10086a;

    public static final int project_class_activity_003 = 0x7f10086b;

    public static final int project_class_activity_004 = 0x7f10086c;

    public static final int project_class_activity_005 = 0x7f10086d;

    public static final int project_class_activity_006 = 0x7f10086e;

    public static final int project_class_activity_007 = 0x7f10086f;

    public static final int project_class_activity_008 = 0x7f100870;

    public static final int project_class_activity_009 = 0x7f100871;

    /**
     * project_class_info_activity sorts after every project_class_activity field, because 'a' <
     * 'i' after "project_class_". It takes the last four values of the class.
     */
    public static final int project_class_info_activity_001 = 0x7f100872;

    public static final int project_class_info_activity_002 = 0x7f100873;

    public static final int project_class_info_activity_003 = 0x7f100874;

    /**
     * This is the highest value here, 0x7f100875, or 2131757173 in decimal. It is below
     * 0x7fffffff, so like every field in this class it is a positive int. Every value from
     * 0x7f10070c to here is already taken, so a field added by hand would need a value outside
     * that range to avoid a duplicate.
     */
    public static final int project_class_info_activity_004 = 0x7f100875;
}
