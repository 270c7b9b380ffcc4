/*
 * Maps each string resource name to the int id that Android lookups such as Context.getString or
 * Resources.getString accept, so code can refer to a piece of text by a checked Java name instead
 * of a raw number. The class holds only static constants, with no methods and no instance state,
 * so there is no call order to keep. A caller reads a field and hands it to a resource API, which
 * returns the text for the current configuration. The 368 constants run in character order of
 * their names, and each value is exactly one more than the one before it.
 */
package com.sylefen.saas_reconfiguration;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so an instance would
 * carry nothing. Each field is a static final int set from a constant expression, which makes it a
 * compile-time constant. javac copies the number into every class that reads it, so a change to a
 * value here reaches only callers that are recompiled against it. The same property lets these
 * names serve as case labels in a switch over a resource id.
 */
public final class R$string {
  /**
   * The numbering can be checked from both ends. This first entry holds 0x7f100428 and the last,
   * library_roundedimageview_libraryDescription, holds 0x7f100597. 0x597 minus 0x428 is 0x16f, or
   * 367, one less than the 368 constants, so the range has no holes and no repeats. Any two
   * entries therefore differ by their distance in the list: exam_result_activity_006 to
   * exam_result_activity_021 is 15 entries, and 0x437 minus 0x428 is 0xf.
   */
  public static final int exam_result_activity_006                    = 0x7f100428;
  public static final int exam_result_activity_007                    = 0x7f100429;
  public static final int exam_result_activity_008                    = 0x7f10042a;
  public static final int exam_result_activity_009                    = 0x7f10042b;
  public static final int exam_result_activity_010                    = 0x7f10042c;
  public static final int exam_result_activity_011                    = 0x7f10042d;
  public static final int exam_result_activity_012                    = 0x7f10042e;
  public static final int exam_result_activity_013                    = 0x7f10042f;
  public static final int exam_result_activity_014                    = 0x7f100430;
  public static final int exam_result_activity_015                    = 0x7f100431;
  public static final int exam_result_activity_016                    = 0x7f100432;
  public static final int exam_result_activity_017                    = 0x7f100433;
  public static final int exam_result_activity_018                    = 0x7f100434;
  public static final int exam_result_activity_019                    = 0x7f100435;
  public static final int exam_result_activity_020                    = 0x7f100436;
  public static final int exam_result_activity_021                    = 0x7f100437;
  /**
   * The exam_submit_record_ entries start right after exam_result_activity_021 at 0x7f100437, so
   * this one is 0x7f100438. The activity, list_adapter, list_fragment and search_activity runs
   * follow one another only because their names sort in that order.
   */
  public static final int exam_submit_record_activity_001             = 0x7f100438;
  public static final int exam_submit_record_activity_002             = 0x7f100439;
  public static final int exam_submit_record_activity_003             = 0x7f10043a;
  public static final int exam_submit_record_activity_004             = 0x7f10043b;
  public static final int exam_submit_record_activity_005             = 0x7f10043c;
  /**
   * The seven list_adapter entries take 0x7f10043d to 0x7f100443; 0x443 minus 0x43d is 6, which
   * matches suffixes 001 through 007.
   */
  public static final int exam_submit_record_list_adapter_001         = 0x7f10043d;
  public static final int exam_submit_record_list_adapter_002         = 0x7f10043e;
  public static final int exam_submit_record_list_adapter_003         = 0x7f10043f;
  public static final int exam_submit_record_list_adapter_004         = 0x7f100440;
  public static final int exam_submit_record_list_adapter_005         = 0x7f100441;
  public static final int exam_submit_record_list_adapter_006         = 0x7f100442;
  public static final int exam_submit_record_list_adapter_007         = 0x7f100443;
  public static final int exam_submit_record_list_fragment_001        = 0x7f100444;
  /**
   * A lone entry such as exam_submit_record_list_fragment_001 sits between two runs and still
   * takes exactly one value, 0x7f100444, so the search_activity run starts at 0x7f100445 rather
   * than 0x7f100444.
   */
  public static final int exam_submit_record_search_activity_001      = 0x7f100445;
  public static final int exam_submit_record_search_activity_002      = 0x7f100446;
  public static final int exam_submit_record_search_activity_003      = 0x7f100447;
  public static final int exam_submit_record_search_activity_004      = 0x7f100448;
  /**
   * The three-digit suffix is part of the name only. The value comes from where the name falls in
   * sort order, so exam_utils_001 is 0x7f100449 simply because it follows
   * exam_submit_record_search_activity_004 at 0x7f100448.
   */
  public static final int exam_utils_001                              = 0x7f100449;
  /**
   * Short names such as exit sit among the numbered ones by plain character order. exa sorts
   * before exi because a precedes i, which puts exit after every exam_ entry and before
   * experience_activity_001.
   */
  public static final int exit                                        = 0x7f10044a;
  /**
   * The 17 experience_activity_ entries span 0x7f10044b to 0x7f10045b; 0x45b minus 0x44b is 0x10,
   * or 16, one less than the count, as the contiguous numbering requires.
   */
  public static final int experience_activity_001                     = 0x7f10044b;
  public static final int experience_activity_002                     = 0x7f10044c;
  public static final int experience_activity_003                     = 0x7f10044d;
  public static final int experience_activity_004                     = 0x7f10044e;
  public static final int experience_activity_005                     = 0x7f10044f;
  public static final int experience_activity_006                     = 0x7f100450;
  public static final int experience_activity_007                     = 0x7f100451;
  public static final int experience_activity_008                     = 0x7f100452;
  public static final int experience_activity_009                     = 0x7f100453;
  public static final int experience_activity_010                     = 0x7f100454;
  public static final int experience_activity_011                     = 0x7f100455;
  public static final int experience_activity_012                     = 0x7f100456;
  public static final int experience_activity_013                     = 0x7f100457;
  public static final int experience_activity_014                     = 0x7f100458;
  public static final int experience_activity_015                     = 0x7f100459;
  public static final int experience_activity_016                     = 0x7f10045a;
  public static final int experience_activity_017                     = 0x7f10045b;
  /**
   * The two fab_transformation_ entries are plain int ids like the rest. The table says nothing
   * about what the referenced text contains, so the value of a field tells a caller nothing about
   * the string's content.
   */
  public static final int fab_transformation_scrim_behavior           = 0x7f10045c;
  public static final int fab_transformation_sheet_behavior           = 0x7f10045d;
  /**
   * The face_capture_ entries run from 0x7f10045e to 0x7f100480, 35 constants in all. Their order
   * follows the characters after the shared prefix: exit_, failed_dialog_, guide_step_,
   * processing, start_, success_, tips_ and finally title.
   */
  public static final int face_capture_exit_content                   = 0x7f10045e;
  public static final int face_capture_exit_title                     = 0x7f10045f;
  /**
   * The failed_dialog_ entries are ordered content, exit, exit_login, retry, title. The order is
   * alphabetical, not the order in which a dialog would show its parts.
   */
  public static final int face_capture_failed_dialog_content          = 0x7f100460;
  public static final int face_capture_failed_dialog_exit             = 0x7f100461;
  public static final int face_capture_failed_dialog_exit_login       = 0x7f100462;
  public static final int face_capture_failed_dialog_retry            = 0x7f100463;
  public static final int face_capture_failed_dialog_title            = 0x7f100464;
  /**
   * The single-digit step numbers 1, 2 and 3 also sort in numeric order, so 0x7f100465 to
   * 0x7f100467 line up with the steps. The zero-padded suffixes used elsewhere, such as _001, keep
   * character order equal to numeric order up to 999.
   */
  public static final int face_capture_guide_step_1                   = 0x7f100465;
  public static final int face_capture_guide_step_2                   = 0x7f100466;
  public static final int face_capture_guide_step_3                   = 0x7f100467;
  public static final int face_capture_processing                     = 0x7f100468;
  public static final int face_capture_start_capture_button           = 0x7f100469;
  public static final int face_capture_success_dialog_content         = 0x7f10046a;
  public static final int face_capture_success_dialog_i_know          = 0x7f10046b;
  public static final int face_capture_success_dialog_title           = 0x7f10046c;
  public static final int face_capture_tips_detect_blink_eye          = 0x7f10046d;
  /**
   * This name is longer than the padded column, so its = sign sits further right. The spacing has
   * no effect on the value, which is still one more than face_capture_tips_detect_blink_eye at
   * 0x7f10046e.
   */
  public static final int face_capture_tips_detect_failed_discontinuityattack = 0x7f10046e;
  public static final int face_capture_tips_detect_head_left          = 0x7f10046f;
  public static final int face_capture_tips_detect_head_right         = 0x7f100470;
  public static final int face_capture_tips_detect_head_start         = 0x7f100471;
  public static final int face_capture_tips_detect_mouth_start        = 0x7f100472;
  /**
   * Among the detect_ tips, success sorts last (0x7f100473) because s follows the first letters of
   * blink, failed, head and mouth. The sequence here is alphabetical, not the order of any
   * detection steps.
   */
  public static final int face_capture_tips_detect_success            = 0x7f100473;
  public static final int face_capture_tips_has_face                  = 0x7f100474;
  public static final int face_capture_tips_multi_face                = 0x7f100475;
  public static final int face_capture_tips_no_face                   = 0x7f100476;
  public static final int face_capture_tips_too_blur                  = 0x7f100477;
  public static final int face_capture_tips_too_dark                  = 0x7f100478;
  /**
   * The too_ tips run blur, dark, down, far, left, light, near, right, up. Opposite directions
   * such as left and right are therefore not adjacent, so code cannot reach one from the other
   * with a fixed offset.
   */
  public static final int face_capture_tips_too_down                  = 0x7f100479;
  public static final int face_capture_tips_too_far                   = 0x7f10047a;
  public static final int face_capture_tips_too_left                  = 0x7f10047b;
  public static final int face_capture_tips_too_light                 = 0x7f10047c;
  public static final int face_capture_tips_too_near                  = 0x7f10047d;
  public static final int face_capture_tips_too_right                 = 0x7f10047e;
  public static final int face_capture_tips_too_up                    = 0x7f10047f;
  /**
   * face_capture_title takes 0x7f100480, just after face_capture_tips_too_up at 0x7f10047f,
   * because tip sorts before tit.
   */
  public static final int face_capture_title                         = 0x7f100480;
  /**
   * face_disabled at 0x7f100481 and face_enabled at 0x7f100482 are separate ids. Code that shows
   * one state or the other must choose the id before the lookup; it cannot derive one from the
   * other.
   */
  public static final int face_disabled                               = 0x7f100481;
  public static final int face_enabled                                = 0x7f100482;
  public static final int face_settings_bottom_tips                   = 0x7f100483;
  public static final int face_settings_enable                        = 0x7f100484;
  public static final int face_settings_tips                          = 0x7f100485;
  public static final int face_settings_title                         = 0x7f100486;
  /**
   * face_verify comes before face_verify_complete because a name that is a prefix of another sorts
   * first. The same rule puts hms_abort ahead of hms_abort_message and homePage ahead of
   * homePage_longClick_gotoTop.
   */
  public static final int face_verify                                 = 0x7f100487;
  public static final int face_verify_complete                        = 0x7f100488;
  public static final int face_verify_mobile_title                    = 0x7f100489;
  public static final int face_verify_password_tips                   = 0x7f10048a;
  public static final int face_verify_password_title                  = 0x7f10048b;
  /**
   * The four file_element_view_holder_ entries take 0x7f10048c to 0x7f10048f, which ends that run
   * exactly where font_size_001 begins at 0x7f100490.
   */
  public static final int file_element_view_holder_001                = 0x7f10048c;
  public static final int file_element_view_holder_002                = 0x7f10048d;
  public static final int file_element_view_holder_003                = 0x7f10048e;
  public static final int file_element_view_holder_004                = 0x7f10048f;
  /**
   * font_size_001 to font_size_004 hold 0x7f100490 to 0x7f100493. They sit next to each other only
   * because no other name falls between them in sort order, so reading them by field name is what
   * keeps a caller independent of that adjacency.
   */
  public static final int font_size_001                               = 0x7f100490;
  public static final int font_size_002                               = 0x7f100491;
  public static final int font_size_003                               = 0x7f100492;
  public static final int font_size_004                               = 0x7f100493;
  /**
   * The 13 forget_password_activity_ entries cover 0x7f100494 to 0x7f1004a0; 0x4a0 minus 0x494 is
   * 12.
   */
  public static final int forget_password_activity_001                = 0x7f100494;
  public static final int forget_password_activity_002                = 0x7f100495;
  public static final int forget_password_activity_003                = 0x7f100496;
  public static final int forget_password_activity_004                = 0x7f100497;
  public static final int forget_password_activity_005                = 0x7f100498;
  public static final int forget_password_activity_006                = 0x7f100499;
  public static final int forget_password_activity_007                = 0x7f10049a;
  public static final int forget_password_activity_008                = 0x7f10049b;
  public static final int forget_password_activity_009                = 0x7f10049c;
  public static final int forget_password_activity_010                = 0x7f10049d;
  public static final int forget_password_activity_011                = 0x7f10049e;
  public static final int forget_password_activity_012                = 0x7f10049f;
  public static final int forget_password_activity_013                = 0x7f1004a0;
  /**
   * fps and fri show that names with no suffix share the same sequence: fps is 0x7f1004a1 and fri
   * is 0x7f1004a2, because p precedes r.
   */
  public static final int fps                                         = 0x7f1004a1;
  public static final int fri                                         = 0x7f1004a2;
  /**
   * The game_ entries begin here at 0x7f1004a3 and sort by their second word: certificate, detail,
   * discuss, download, info, list, map, result. Within game_detail_, dialog_ sorts before
   * rule_dialog_ because d precedes r.
   */
  public static final int game_certificate_dialog_001                 = 0x7f1004a3;
  public static final int game_certificate_dialog_002                 = 0x7f1004a4;
  public static final int game_certificate_dialog_003                 = 0x7f1004a5;
  public static final int game_detail_dialog_001                      = 0x7f1004a6;
  public static final int game_detail_dialog_002                      = 0x7f1004a7;
  public static final int game_detail_dialog_003                      = 0x7f1004a8;
  public static final int game_detail_dialog_004                      = 0x7f1004a9;
  public static final int game_detail_dialog_005                      = 0x7f1004aa;
  public static final int game_detail_dialog_006                      = 0x7f1004ab;
  public static final int game_detail_dialog_007                      = 0x7f1004ac;
  public static final int game_detail_dialog_008                      = 0x7f1004ad;
  public static final int game_detail_dialog_009                      = 0x7f1004ae;
  public static final int game_detail_dialog_010                      = 0x7f1004af;
  public static final int game_detail_dialog_011                      = 0x7f1004b0;
  public static final int game_detail_dialog_012                      = 0x7f1004b1;
  public static final int game_detail_rule_dialog_001                 = 0x7f1004b2;
  public static final int game_detail_rule_dialog_002                 = 0x7f1004b3;
  public static final int game_detail_rule_dialog_003                 = 0x7f1004b4;
  /**
   * The game_discuss_activity_ suffixes are 001, 002, 004 and 005. Entry 004 takes 0x7f1004b7,
   * right after 002 at 0x7f1004b6, so the suffix jumps by two while the value moves by one, and
   * suffixes cannot be turned into ids by arithmetic.
   */
  public static final int game_discuss_activity_001                   = 0x7f1004b5;
  public static final int game_discuss_activity_002                   = 0x7f1004b6;
  public static final int game_discuss_activity_004                   = 0x7f1004b7;
  public static final int game_discuss_activity_005                   = 0x7f1004b8;
  /**
   * The 21 game_download_activity_ entries span 0x7f1004b9 to 0x7f1004cd; 0x4cd minus 0x4b9 is
   * 0x14, or 20.
   */
  public static final int game_download_activity_001                  = 0x7f1004b9;
  public static final int game_download_activity_002                  = 0x7f1004ba;
  public static final int game_download_activity_003                  = 0x7f1004bb;
  public static final int game_download_activity_004                  = 0x7f1004bc;
  public static final int game_download_activity_005                  = 0x7f1004bd;
  public static final int game_download_activity_006                  = 0x7f1004be;
  public static final int game_download_activity_007                  = 0x7f1004bf;
  public static final int game_download_activity_008                  = 0x7f1004c0;
  public static final int game_download_activity_009                  = 0x7f1004c1;
  public static final int game_download_activity_010                  = 0x7f1004c2;
  public static final int game_download_activity_011                  = 0x7f1004c3;
  public static final int game_download_activity_012                  = 0x7f1004c4;
  public static final int game_download_activity_013                  = 0x7f1004c5;
  public static final int game_download_activity_014                  = 0x7f1004c6;
  public static final int game_download_activity_015                  = 0x7f1004c7;
  public static final int game_download_activity_016                  = 0x7f1004c8;
  public static final int game_download_activity_017                  = 0x7f1004c9;
  public static final int game_download_activity_018                  = 0x7f1004ca;
  public static final int game_download_activity_019                  = 0x7f1004cb;
  public static final int game_download_activity_020                  = 0x7f1004cc;
  public static final int game_download_activity_021                  = 0x7f1004cd;
  /**
   * game_info_activity_001 and game_list_activity_001 are single entries at 0x7f1004ce and
   * 0x7f1004cf. game_list_activity_ sorts before game_list_fragment_ because a precedes f.
   */
  public static final int game_info_activity_001                      = 0x7f1004ce;
  public static final int game_list_activity_001                      = 0x7f1004cf;
  public static final int game_list_fragment_001                      = 0x7f1004d0;
  public static final int game_list_fragment_002                      = 0x7f1004d1;
  public static final int game_list_fragment_003                      = 0x7f1004d2;
  public static final int game_list_fragment_004                      = 0x7f1004d3;
  public static final int game_list_fragment_005                      = 0x7f1004d4;
  public static final int game_list_fragment_006                      = 0x7f1004d5;
  /**
   * The 11 game_map_activity_ entries hold 0x7f1004d6 to 0x7f1004e0, placing
   * game_result_activity_001 at 0x7f1004e1.
   */
  public static final int game_map_activity_001                       = 0x7f1004d6;
  public static final int game_map_activity_002                       = 0x7f1004d7;
  public static final int game_map_activity_003                       = 0x7f1004d8;
  public static final int game_map_activity_004                       = 0x7f1004d9;
  public static final int game_map_activity_005                       = 0x7f1004da;
  public static final int game_map_activity_006                       = 0x7f1004db;
  public static final int game_map_activity_007                       = 0x7f1004dc;
  public static final int game_map_activity_008                       = 0x7f1004dd;
  public static final int game_map_activity_009                       = 0x7f1004de;
  public static final int game_map_activity_010                       = 0x7f1004df;
  public static final int game_map_activity_011                       = 0x7f1004e0;
  /**
   * The 18 game_result_activity_ entries take 0x7f1004e1 to 0x7f1004f2. The two
   * game_result_analysis_ entries come after them because activity sorts before analysis at the
   * second letter, c before n.
   */
  public static final int game_result_activity_001                    = 0x7f1004e1;
  public static final int game_result_activity_002                    = 0x7f1004e2;
  public static final int game_result_activity_003                    = 0x7f1004e3;
  public static final int game_result_activity_004                    = 0x7f1004e4;
  public static final int game_result_activity_005                    = 0x7f1004e5;
  public static final int game_result_activity_006                    = 0x7f1004e6;
  public static final int game_result_activity_007                    = 0x7f1004e7;
  public static final int game_result_activity_008                    = 0x7f1004e8;
  public static final int game_result_activity_009                    = 0x7f1004e9;
  public static final int game_result_activity_010                    = 0x7f1004ea;
  public static final int game_result_activity_011                    = 0x7f1004eb;
  public static final int game_result_activity_012                    = 0x7f1004ec;
  public static final int game_result_activity_013                    = 0x7f1004ed;
  public static final int game_result_activity_014                    = 0x7f1004ee;
  public static final int game_result_activity_015                    = 0x7f1004ef;
  public static final int game_result_activity_016                    = 0x7f1004f0;
  public static final int game_result_activity_017                    = 0x7f1004f1;
  public static final int game_result_activity_018                    = 0x7f1004f2;
  public static final int game_result_analysis_activity_001           = 0x7f1004f3;
  public static final int game_result_analysis_activity_002           = 0x7f1004f4;
  /**
   * gaming_ sorts after every game_ entry because the fifth character compares underscore (0x5f)
   * with i (0x69), and the underscore is smaller.
   */
  public static final int gaming_activity_001                         = 0x7f1004f5;
  public static final int gaming_activity_002                         = 0x7f1004f6;
  public static final int gaming_activity_003                         = 0x7f1004f7;
  public static final int gaming_activity_004                         = 0x7f1004f8;
  public static final int gaming_activity_005                         = 0x7f1004f9;
  public static final int gaming_activity_006                         = 0x7f1004fa;
  public static final int gaming_activity_007                         = 0x7f1004fb;
  public static final int gaming_activity_008                         = 0x7f1004fc;
  public static final int gaming_fragment_001                         = 0x7f1004fd;
  public static final int gaming_fragment_002                         = 0x7f1004fe;
  /**
   * The gaming_stop_dialog_ run crosses from 0x7f1004ff to 0x7f100500. The carry into the next hex
   * digit is ordinary addition and does not mark any boundary in the table.
   */
  public static final int gaming_stop_dialog_001                      = 0x7f1004ff;
  public static final int gaming_stop_dialog_002                      = 0x7f100500;
  public static final int gaming_stop_dialog_003                      = 0x7f100501;
  public static final int gaming_stop_dialog_004                      = 0x7f100502;
  public static final int getting_message_fail_prompt_toast           = 0x7f100503;
  /**
   * grade_radio_element_view_holder_ sorts after getting_ because r follows e, and before
   * group_update_ because a precedes o at the third letter.
   */
  public static final int grade_radio_element_view_holder_001         = 0x7f100504;
  public static final int grade_radio_element_view_holder_002         = 0x7f100505;
  public static final int group_update_activity_001                   = 0x7f100506;
  public static final int group_update_activity_002                   = 0x7f100507;
  public static final int group_update_activity_003                   = 0x7f100508;
  public static final int group_update_activity_004                   = 0x7f100509;
  public static final int guide_page_activity_001                     = 0x7f10050a;
  public static final int had_learn_course_activity_001               = 0x7f10050b;
  public static final int had_learn_course_activity_002               = 0x7f10050c;
  public static final int had_learn_course_activity_003               = 0x7f10050d;
  /**
   * Single-word names such as help take one value in the shared sequence (0x7f10050e), exactly
   * like numbered names.
   */
  public static final int help                                        = 0x7f10050e;
  public static final int hide_bottom_view_on_scroll_behavior         = 0x7f10050f;
  public static final int historical_report_adapter_001               = 0x7f100510;
  public static final int historical_report_adapter_002               = 0x7f100511;
  /**
   * The hms_ entries span 0x7f100512 to 0x7f100529, 24 constants, ordered alphabetically by what
   * follows the prefix. hms_check_failure and hms_check_no_update therefore come before
   * hms_checking, because underscore sorts below i.
   */
  public static final int hms_abort                                   = 0x7f100512;
  public static final int hms_abort_message                           = 0x7f100513;
  public static final int hms_bindfaildlg_message                     = 0x7f100514;
  public static final int hms_bindfaildlg_title                       = 0x7f100515;
  public static final int hms_cancel                                  = 0x7f100516;
  public static final int hms_check_failure                           = 0x7f100517;
  public static final int hms_check_no_update                         = 0x7f100518;
  public static final int hms_checking                                = 0x7f100519;
  public static final int hms_confirm                                 = 0x7f10051a;
  public static final int hms_download_failure                        = 0x7f10051b;
  public static final int hms_download_no_space                       = 0x7f10051c;
  public static final int hms_download_retry                          = 0x7f10051d;
  /**
   * hms_downloading, hms_downloading_loading and hms_downloading_new follow the prefix rule again:
   * the shortest name comes first, and its longer forms follow in the order of their added parts.
   */
  public static final int hms_downloading                             = 0x7f10051e;
  public static final int hms_downloading_loading                     = 0x7f10051f;
  public static final int hms_downloading_new                         = 0x7f100520;
  public static final int hms_gamebox_name                            = 0x7f100521;
  public static final int hms_install                                 = 0x7f100522;
  public static final int hms_install_message                         = 0x7f100523;
  public static final int hms_push_channel                            = 0x7f100524;
  public static final int hms_retry                                   = 0x7f100525;
  public static final int hms_update                                  = 0x7f100526;
  public static final int hms_update_message                          = 0x7f100527;
  public static final int hms_update_message_new                      = 0x7f100528;
  public static final int hms_update_title                            = 0x7f100529;
  /**
   * homePage sorts before home_activity_001 because the comparison uses raw character codes, and
   * uppercase P (0x50) is below underscore (0x5f). Under a case-insensitive order it would land
   * after every home_ entry, since lowercase p is 0x70.
   */
  public static final int homePage                                    = 0x7f10052a;
  public static final int homePage_longClick_gotoTop                  = 0x7f10052b;
  /**
   * The 20 home_activity_ entries take 0x7f10052c to 0x7f10053f; 0x53f minus 0x52c is 0x13, or 19.
   */
  public static final int home_activity_001                           = 0x7f10052c;
  public static final int home_activity_002                           = 0x7f10052d;
  public static final int home_activity_003                           = 0x7f10052e;
  public static final int home_activity_004                           = 0x7f10052f;
  public static final int home_activity_005                           = 0x7f100530;
  public static final int home_activity_006                           = 0x7f100531;
  public static final int home_activity_007                           = 0x7f100532;
  public static final int home_activity_008                           = 0x7f100533;
  public static final int home_activity_009                           = 0x7f100534;
  public static final int home_activity_010                           = 0x7f100535;
  public static final int home_activity_011                           = 0x7f100536;
  public static final int home_activity_012                           = 0x7f100537;
  public static final int home_activity_013                           = 0x7f100538;
  public static final int home_activity_014                           = 0x7f100539;
  public static final int home_activity_015                           = 0x7f10053a;
  public static final int home_activity_016                           = 0x7f10053b;
  public static final int home_activity_017                           = 0x7f10053c;
  public static final int home_activity_018                           = 0x7f10053d;
  public static final int home_activity_019                           = 0x7f10053e;
  public static final int home_activity_020                           = 0x7f10053f;
  /**
   * The home_ fragment runs appear as celebrity, circle, company, mine, study. That is
   * alphabetical order of the second word, not the order of any tabs.
   */
  public static final int home_celebrity_fragment_001                 = 0x7f100540;
  public static final int home_celebrity_fragment_002                 = 0x7f100541;
  public static final int home_celebrity_fragment_003                 = 0x7f100542;
  public static final int home_celebrity_fragment_004                 = 0x7f100543;
  public static final int home_circle_fragment_001                    = 0x7f100544;
  public static final int home_circle_fragment_002                    = 0x7f100545;
  public static final int home_circle_fragment_003                    = 0x7f100546;
  public static final int home_circle_fragment_004                    = 0x7f100547;
  public static final int home_circle_fragment_005                    = 0x7f100548;
  public static final int home_circle_fragment_006                    = 0x7f100549;
  public static final int home_circle_fragment_007                    = 0x7f10054a;
  public static final int home_circle_fragment_008                    = 0x7f10054b;
  public static final int home_circle_fragment_009                    = 0x7f10054c;
  public static final int home_circle_fragment_010                    = 0x7f10054d;
  public static final int home_company_fragment_001                   = 0x7f10054e;
  public static final int home_company_fragment_002                   = 0x7f10054f;
  public static final int home_company_fragment_003                   = 0x7f100550;
  /**
   * The 19 home_mine_fragment_ entries span 0x7f100551 to 0x7f100563; 0x563 minus 0x551 is 0x12,
   * or 18.
   */
  public static final int home_mine_fragment_001                      = 0x7f100551;
  public static final int home_mine_fragment_002                      = 0x7f100552;
  public static final int home_mine_fragment_003                      = 0x7f100553;
  public static final int home_mine_fragment_004                      = 0x7f100554;
  public static final int home_mine_fragment_005                      = 0x7f100555;
  public static final int home_mine_fragment_006                      = 0x7f100556;
  public static final int home_mine_fragment_007                      = 0x7f100557;
  public static final int home_mine_fragment_008                      = 0x7f100558;
  public static final int home_mine_fragment_009                      = 0x7f100559;
  public static final int home_mine_fragment_010                      = 0x7f10055a;
  public static final int home_mine_fragment_011                      = 0x7f10055b;
  public static final int home_mine_fragment_012                      = 0x7f10055c;
  public static final int home_mine_fragment_013                      = 0x7f10055d;
  public static final int home_mine_fragment_014                      = 0x7f10055e;
  public static final int home_mine_fragment_015                      = 0x7f10055f;
  public static final int home_mine_fragment_016                      = 0x7f100560;
  public static final int home_mine_fragment_017                      = 0x7f100561;
  public static final int home_mine_fragment_018                      = 0x7f100562;
  public static final int home_mine_fragment_019                      = 0x7f100563;
  public static final int home_study_fragment_001                     = 0x7f100564;
  public static final int home_study_fragment_002                     = 0x7f100565;
  /**
   * html_ sorts after home_ because o precedes t at the second letter, so html_about_activity_001
   * follows home_study_fragment_002 at 0x7f100566.
   */
  public static final int html_about_activity_001                     = 0x7f100566;
  public static final int html_about_activity_002                     = 0x7f100567;
  public static final int html_power_activity_001                     = 0x7f100568;
  /**
   * http_utils_ follows html_power_activity_001 because m precedes t at the third letter, giving
   * 0x7f100569 and 0x7f10056a.
   */
  public static final int http_utils_001                              = 0x7f100569;
  public static final int http_utils_002                              = 0x7f10056a;
  public static final int ijkplayer_dummy                             = 0x7f10056b;
  public static final int img_desc                                    = 0x7f10056c;
  /**
   * info_broad_action at 0x7f10056d sorts before information_activity_001 because underscore
   * (0x5f) is below r (0x72) at the fifth character.
   */
  public static final int info_broad_action                           = 0x7f10056d;
  public static final int information_activity_001                    = 0x7f10056e;
  public static final int information_fragment_001                    = 0x7f10056f;
  public static final int input_password                              = 0x7f100570;
  /**
   * The nine inspectors_task_user_list_adapter_ entries hold 0x7f100571 to 0x7f100579; 0x579 minus
   * 0x571 is 8.
   */
  public static final int inspectors_task_user_list_adapter_001       = 0x7f100571;
  public static final int inspectors_task_user_list_adapter_002       = 0x7f100572;
  public static final int inspectors_task_user_list_adapter_003       = 0x7f100573;
  public static final int inspectors_task_user_list_adapter_004       = 0x7f100574;
  public static final int inspectors_task_user_list_adapter_005       = 0x7f100575;
  public static final int inspectors_task_user_list_adapter_006       = 0x7f100576;
  public static final int inspectors_task_user_list_adapter_007       = 0x7f100577;
  public static final int inspectors_task_user_list_adapter_008       = 0x7f100578;
  public static final int inspectors_task_user_list_adapter_009       = 0x7f100579;
  /**
   * The six joined_circle_fragment_ entries end at 0x7f10057f, and joined_class_list_activity_001
   * follows at 0x7f100580 because ir sorts before la.
   */
  public static final int joined_circle_fragment_001                  = 0x7f10057a;
  public static final int joined_circle_fragment_002                  = 0x7f10057b;
  public static final int joined_circle_fragment_003                  = 0x7f10057c;
  public static final int joined_circle_fragment_004                  = 0x7f10057d;
  public static final int joined_circle_fragment_005                  = 0x7f10057e;
  public static final int joined_circle_fragment_006                  = 0x7f10057f;
  public static final int joined_class_list_activity_001              = 0x7f100580;
  /**
   * The key_ entries from 0x7f100581 to 0x7f10058d are string ids like every other field here. The
   * int is not the text, so code that needs the characters must resolve the id through getString
   * before using them.
   */
  public static final int key_dialect_name                            = 0x7f100581;
  public static final int key_master_id                               = 0x7f100582;
  public static final int key_mission_id                              = 0x7f100583;
  public static final int key_mission_name                            = 0x7f100584;
  public static final int key_mission_status                          = 0x7f100585;
  public static final int key_page_from                               = 0x7f100586;
  public static final int key_practice_score                          = 0x7f100587;
  public static final int key_practice_type                           = 0x7f100588;
  public static final int key_question_id                             = 0x7f100589;
  public static final int key_record_id                               = 0x7f10058a;
  public static final int key_role_type                               = 0x7f10058b;
  public static final int key_search                                  = 0x7f10058c;
  public static final int key_type                                    = 0x7f10058d;
  /**
   * The six language_activity_ entries take 0x7f10058e to 0x7f100593, leaving the four library_
   * entries to close the table.
   */
  public static final int language_activity_001                       = 0x7f10058e;
  public static final int language_activity_002                       = 0x7f10058f;
  public static final int language_activity_003                       = 0x7f100590;
  public static final int language_activity_004                       = 0x7f100591;
  public static final int language_activity_005                       = 0x7f100592;
  public static final int language_activity_006                       = 0x7f100593;
  /**
   * library_roundedimageview_ names use mixed case after the prefix, and the raw-code ordering
   * still holds. author comes before authorWebsite by the prefix rule, then isOpenSource, then
   * libraryDescription, following a, i, l.
   */
  public static final int library_roundedimageview_author             = 0x7f100594;
  public static final int library_roundedimageview_authorWebsite      = 0x7f100595;
  public static final int library_roundedimageview_isOpenSource       = 0x7f100596;
  /**
   * This last constant, 0x7f100597, bounds the table. Callers should read the field rather than
   * copy the hex literal, because a copied number stays fixed while the field remains the single
   * source of the value.
   */
  public static final int library_roundedimageview_libraryDescription = 0x7f100597;
}
