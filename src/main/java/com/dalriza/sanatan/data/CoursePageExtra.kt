/*
 * BaseExtras subtype bundling bottom text, a premium flag and two section lists.
 */
package com.dalriza.sanatan.data

data class CoursePageExtra(
    val bottom_text: String,
    val premium_enabled: Boolean,
    val sections: List<GyanSection>,
    val section_new: List<GyanTopicSection>
): BaseExtras(){

}
