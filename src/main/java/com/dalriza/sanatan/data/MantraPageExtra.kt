/*
 * Groups one boolean flag, thirty-three strings and one list of strings into a single read-only
 * value that extends BaseExtras.
 */
package com.dalriza.sanatan.data

/**
 * Every constructor parameter has a default, so MantraPageExtra() with no arguments gives false,
 * empty strings and an empty list. Callers can pass only the fields they know by name. The
 * generated equals, hashCode, copy and toString use only these constructor properties, not any
 * state kept in BaseExtras.
 */
data class MantraPageExtra(
    val premium_enabled: Boolean = false,
    val all_mantra_text: String = "",
    val share_button_text: String = "",
    val share_text: String = "",
    val see_all_text: String = "",
    val times_text: String = "",
    val list: List<String> = listOf(),
    val set_ringtone: String = "",
    val set_ringtone_successful: String = "",
    val permission_needed: String = "",
    val search_placeholder: String = "",
    val liked_mantra: String = "",
    val daily_mantra: String = "",
    val your_mantra: String = "",
    val solution_to_problem: String = "",
    val add_now: String = "",
    val play: String = "",
    val new_mantras: String = "",
    val popular_mantras: String = "",
    val mantras_of_god: String = "",
    val general_categories: String = "",
    val mantra_list: String = "",
    val pandit_wait_message: String = "",
    val vip_prompt_message: String = "",
    val vip_button_text: String = "",
    val input_title: String = "",
    val input_placeholder: String = "",
    val max_characters_text: String = "",
    val ask_solution_button: String = "",
    val your_problem_label: String = "",
    val edit_label: String = "",
    val your_suggestion_label: String = "",
    val listen_daily_text: String = "",
    val no_mantras_found: String = ""

) : BaseExtras()
