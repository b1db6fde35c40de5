/*
 * Shows a fixed, multi-section terms text on its own screen and closes when its back control is
 * tapped. Other screens open it through the companion's startActivity helper. That helper builds
 * an explicit Intent with no extras, so the screen needs no input and keeps no state beyond its
 * views. On creation the activity inflates its layout, copies the private string constant into the
 * text view and wires the back control to finish(). The layout must be set before the other two
 * steps, because the synthetic view properties only resolve once it exists. Every recreation
 * repeats the same steps and shows the same text, since the content is a compile-time constant.
 */
package com.renritro.ladyfly.ui.term

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_terms.*

class TermsActivity : BaseActivity() {

    // Runs each time the screen is created, including after a configuration change such as
    // rotation. Nothing is saved or restored, so savedInstanceState is only passed on to the
    // superclass, and the screen looks the same every time.
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass call comes first because the Android framework requires every Activity
        // override of onCreate to call through and throws if it does not. The window is not yet
        // filled with any layout at this point.
        super.onCreate(savedInstanceState)
        // Inflates activity_terms and makes it the window content. This has to happen before the
        // next two lines, because the synthetic tvTerms and btnBack properties find their views by
        // id in this layout. Before the layout is set, that lookup finds nothing and the property
        // access fails.
        setContentView(R.layout.activity_terms)
        // Sets the whole agreement in one assignment. The embedded newline characters in the
        // constant start each heading, clause and bullet on a new line, and the fragments made of
        // only a newline add blank lines. Any further wrapping of long lines is done by the text
        // view itself. Because the text lives in code rather than in a string resource, changing
        // the terms means editing the constant below.
        tvTerms.text = en_terms
        // Tapping the back control ends this activity with finish(), and the user returns to the
        // screen underneath it. No result is set, so the screen that opened this one gets no
        // signal about whether the terms were viewed.
        btnBack.setOnClickListener { finish() }
    }

    // Holds the launch helper and the text at class level, so both are reachable without an
    // instance. The text constant is private, so only this class can read it.
    companion object {
        /**
         * Entry point for other screens: pass any Context, typically the calling Activity, and
         * each call asks the system to launch this screen. The caller needs nothing beyond the
         * context, because the screen takes no parameters.
         */
        fun startActivity(context: Context) {
            // The Intent names the target class directly and carries no extras or flags, which is
            // why onCreate reads nothing from the launching Intent. Any data the screen should
            // receive would have to travel as extras on this Intent and be read back in onCreate.
            context.startActivity(Intent(context, TermsActivity::class.java))
        }

        /**
         * A compile-time constant, because Kotlin folds the chain of string literals joined with +
         * into one string at compile time, so no concatenation runs when the screen opens. Every
         * fragment except the last ends in a newline that marks a displayed line break, and the
         * last one has none, so the text stops right after its final sentence. Quotation marks
         * inside the text are escaped with a backslash. Section numbers and bullet markers are
         * plain characters in the string rather than formatting, so the view shows them exactly as
         * typed.
         */
        private const val en_terms =
            "1. Terms\n" +
                    "The terms of this agreement (\"Terms of Services\" or \"Agreement\") govern the relationship between you and software company, its\n" +
                    "subsidiaries, parent companies, joint ventures and other corporate entities under common ownership and/or any of their agents,\n" +
                    "consultants, employees, officers and directors (collectively, \"LadyFly\") and applies to your access to and use of mobile applications\n" +
                    "LadyFly, www.terms-desk.example website and any other websites and/or any services related to apps that are made available by LadyFly\n" +
                    "on the Apple App Store, Google Play App Store (collectively, the \"Services\").\n" +
                    "Prior to your accessing or using the Services, please read these Terms of Services and the Privacy Policy carefully. THESE ARE\n" +
                    "LEGALLY BINDING AGREEMENTS BETWEEN YOU AND LADYFLY. BY INSTALLING, USING OR OTHERWISE ACCESSING THE SERVICES,\n" +
                    "YOU AGREE TO THESE TERMS OF SERVICES AND PRIVACY POLICY. IF YOU DO NOT AGREE TO ALL OF THESE TERMS, PLEASE DO NOT\n" +
                    "USE THE SERVICES OR CEASE USE OF THEM IMMEDIATELY. USE OF THE SERVICE IS VOID WHERE PROHIBITED. YOU ACKNOWLEDGE\n" +
                    "THAT THE SERVICES ARE LICENSED, NOT SOLD, TO YOU.\n" +
                    "When you access the Services, you may be required to register an account (\"Account\"). By registering for an account or by using\n" +
                    "the Services in any capacity, you represent that you are at least 18 years old and you understand and agree to these Terms of\n" +
                    "Services. If you are under the age of 18 and at least 13 years old, then you represent that your parents or your legal guardian has\n" +
                    "reviewed and agreed to these Terms of Services. No one under the age of 13 may use the Services under any circumstances. If you\n" +
                    "access the Services through a Third-party platform like Apple, Google, and/or from a Social Networking Site, you are obligated to\n" +
                    "comply with the Third Parties' terms and conditions as well as these Terms of Services.\n" +
                    "2. Changes to Terms or Services\n" +
                    "LadyFly reserves the right to amend, change, modify, add or remove portions of the Terms of Services and Privacy Policy at any\n" +
                    "time, at its sole discretion, by posting the updated version on its website and within the apps. You will be deemed to have accepted\n" +
                    "such changes by continuing to use any of the Services. If at any point you do not agree to any portion of the current version of the\n" +
                    "Terms of Services, the Privacy Policy or any other LadyFly policy, rules or codes of conduct relating to your use of the Services, then\n" +
                    "you must cease your use of the Services, and your license to use the Services will be immediately terminated. LadyFly may make\n" +
                    "changes to the Services at any time or discontinue your access to the Services at any time without warning and without a refund of\n" +
                    "any kind. You understand and hereby agree that LadyFly may discontinue or restrict your use of the Services for any reason and\n" +
                    "without notice or compensation.\n" +
                    "3. License\n" +
                    "3.1 Grant of a Limited License to Use the Services\n" +
                    "The Services are available for use only by authorized end users in accordance with the terms and conditions set forth in this\n" +
                    "Agreement. LadyFly grants limitations provided herein to access and use the Service using a personal computer for the Service or a\n" +
                    "mobile device for the Apps solely for your individual, non-commercial entertainment purposes. Except as may be expressly\n" +
                    "permitted by LadyFly, you may not sell, copy, exchange, transfer, publish, assign or otherwise distribute anything you copy or\n" +
                    "derive from the Service.\n" +
                    "You shall not create an Account or access the Services if you are under the age of 13; you shall restrict use by minors; and you will\n" +
                    "deny access to children under the age of 13. You accept full responsibility for any unauthorized use of the Services by minors and\n" +
                    "are responsible for any use of your credit card or other payment instrument by minors. If a user is under the age of 18 and over the\n" +
                    "age of 13, then only a parent or legal guardian may make an account for them, and the parent or legal guardian must consent to\n" +
                    "this Agreement and LadyFly' privacy policy. LadyFly takes the privacy of children very seriously. If you have any reason to believe\n" +
                    "that the personal information of anyone under the age of 13 has been submitted to LadyFly, please contact us immediately and\n" +
                    "provide us the necessary information to delete it.\n" +
                    "3.2 Conditions of License\n" +
                    "You acknowledge and agree that you shall not, under any circumstances:\n" +
                    "• name your Account or adopt a username in the Services with the intent to impersonate another individual or entity or to\n" +
                    "impersonate an employee of LadyFly;\n" +
                    "• sell, rent or give away your Account, create an Account using a false identity or information, or on behalf of someone\n" +
                    "other than yourself or a minor if you are the parent;\n" +
                    "• use the Services if you have previously been removed by LadyFly or previously been banned from playing any of the\n" +
                    "Services;\n" +
                    "• use your Account or LadyFly' Services for commercial purposes;\n" +
                    "\n" +
                    "• engage in any act that LadyFly deems to be in conflict with the spirit or intent of the Services;\n" +
                    "• post, upload, publish, submit or transmit any content that (i) infringes, misappropriates or violates Third Party's patent,\n" +
                    "copyright, trademark, trade secret, moral rights or other intellectual property rights or rights of publicity or privacy; (ii) violates or\n" +
                    "encourages any conduct that would violate any applicable law or regulation or would give rise to civil liability; (iii) is fraudulent,\n" +
                    "false, misleading or deceptive; or (iv) promotes illegal or harmful activities or substances;\n" +
                    "• use, display, mirror or frame the Services or any individual element within the Services, LadyFly' name, any LadyFly\n" +
                    "trademark, logo or other proprietary information or the layout and design of any page/screen or form contained on a page/screen,\n" +
                    "without LadyFly' express written consent;\n" +
                    "• access, tamper with, or use non-public areas of the Services, LadyFly' computer systems or the technical delivery systems\n" +
                    "of LadyFly' providers;\n" +
                    "• attempt to probe, scan or test the vulnerability of any LadyFly system or network or breach any security or authentication\n" +
                    "measures;\n" +
                    "• institute, assist or become involved in any type of attack, including without limitation distribution of a virus, denial of\n" +
                    "service attacks upon the Services or other attempts to disrupt the Services or any other person's use or enjoyment of the Services;\n" +
                    "• use emulators, cheats, exploits, automation software, bots, hacks, mods or any unauthorized third-party software\n" +
                    "designed to modify or interfere with the Services, any games or any game experience or modify or cause to be modified any files\n" +
                    "that are part of the Services or any games without LadyFly' express written consent;\n" +
                    "• attempt to gain unauthorized access to the Services, Accounts registered to others or to the computers, servers or\n" +
                    "networks connected to the Services by any means other than the user interface provided by LadyFly, including, but not limited to,\n" +
                    "by circumventing or modifying, attempting to circumvent or modify or encouraging or assisting any other person to circumvent or\n" +
                    "modify, any security, technology, device or software that is part of the Services;\n" +
                    "• avoid, bypass, remove, deactivate, impair, descramble or otherwise circumvent any technological measure implemented\n" +
                    "by LadyFly or any of LadyFly' providers or any other Third Party (including another user) to protect the Services;\n" +
                    "• attempt to access or search the Services through the use of any engine, software, tool, agent, device or mechanism\n" +
                    "(including spiders, robots, crawlers, data mining tools or the like) other than the software and/or search agents provided by LadyFly\n" +
                    "or other generally available third-party web browsers;\n" +
                    "• send any unsolicited or unauthorized advertising, promotional materials, email, junk mail, spam, chain letters or other\n" +
                    "form of solicitation;\n" +
                    "• forge any TCP/IP packet header or any part of the header information in any email or newsgroup posting or in any way\n" +
                    "use the Services to send altered, deceptive or false source-identifying information;\n" +
                    "• engage in abusive, threatening, obscene, defamatory, libelous, racially, religiously, sexually or otherwise objectionable or\n" +
                    "offensive acts that include posting and/or communicating such information through the Services or by any means; and/or\n" +
                    "• engage in acts or attempts to abuse, harm, harass, advocate or incite harassment, abuse and violence towards another\n" +
                    "person, group, LadyFly' employee(s), agents, consultants, officer and/or directors or the Services.\n" +
                    "Such unauthorized use may also violate applicable laws, including without limitation copyright and trademark laws and applicable\n" +
                    "communications regulations and statutes. Unless explicitly stated herein, nothing in these Terms of Services shall be construed as\n" +
                    "conferring any license to intellectual property rights. LadyFly reserves the right to determine whether one's conduct violates this\n" +
                    "Agreement, including the intent or spirit of the Terms of Services or the Services, at its sole discretion. LadyFly also reserves the\n" +
                    "right to take any action it deems appropriate as a result, which may include forbidding you access to the Services, terminating your\n" +
                    "account and/or limiting your access to the Services.\n" +
                    "3.3 Login Information and Your Account\n" +
                    "To access to the Services, you may need to create a user Account, and you will be required to select a password (\"Login\n" +
                    "Information\"). You are responsible for all transactions in your Account, including, but not limited, to the use of your credit card and\n" +
                    "other payment systems. Thus, LadyFly strongly encourages you to keep your password safe and never to give your Account\n" +
                    "information to anyone else. If another user you share your Account with makes purchases on your Account with your purchase\n" +
                    "information, then you will be responsible for that purchase.\n" +
                    "3.4 License Term\n" +
                    "The term of the licenses granted to you under this Terms of Services shall commence on the date you accept this Terms of Services\n" +
                    "and install or otherwise use the Services and ends on the earlier date of either your disposal of the license or termination of this\n" +
                    "Terms of Services by LadyFly.\n" +
                    "3.5 Suspension and Termination of Services\n" +
                    "Without limitation to any other remedies, LadyFly may delete, suspend, terminate, limit or modify accounts or access to the\n" +
                    "services or any portions thereof if LadyFly suspects or if you have failed to comply with any of the Terms of Services, for any\n" +
                    "suspected or actual illegal activity, improper use of the Services, with or without any notice to you. Such actions may result in the\n" +
                    "loss of your account, information, benefits and purchases. LadyFly is not and will not be held responsible for any information and\n" +
                    "losses incurred, and is under no obligation to compensate you for any of this.\n" +
                    "LadyFly may also stop offering and/or supporting the Services or part of the Services at any time, at which point your license to use\n" +
                    "the Services or a part thereof will be automatically terminated. In such event, LadyFly shall not be required to provide refunds,\n" +
                    "benefits or other compensation to users in connection with such discontinued or terminated Services. Such actions may also result\n" +
                    "in termination of your Account, disabling of your access to the Services or any part thereof, including any content that may have or\n" +
                    "was in the process of being submitted.\n" +
                    "4. Ownership and User Content\n" +
                    "4.1 Apps and Services\n" +
                    "All rights, title and interest in and to the Services (including, without limitation, any apps, titles, computer code, themes, objects,\n" +
                    "concepts, artwork, animations, sounds, musical compositions, audio-visual effects, documentation, methods of operation, and the\n" +
                    "\n" +
                    "LadyFly clients and server software) are owned solely by LadyFly. LadyFly reserves all rights, including, without limitation, all\n" +
                    "intellectual property rights or other proprietary rights in connection with its apps and the Services.\n" +
                    "Notwithstanding any provision to the contrary herein, you also acknowledge and agree that you have no right or title in or to any\n" +
                    "content that appears in the Services, or any other attributes associated with an Account or stored on the Services.\n" +
                    "4.2 User Accounts\n" +
                    "Notwithstanding anything to the contrary herein, you acknowledge and agree that you shall have no ownership or other property\n" +
                    "interest in the account, and you further acknowledge and agree that all rights in and to the account are and will forever be owned\n" +
                    "by and inure to the benefit of LadyFly.\n" +
                    "4.3 User Content\n" +
                    "\"User Content\" means any communications, images and sounds and all the material, data and information that you upload or\n" +
                    "transmit through the Services, or that other users upload or transmit, including, without limitation, any forum postings and/or chat\n" +
                    "text. You hereby grant to LadyFly and its licensors, including, without limitation, its respective successors and assigns, a non-\n" +
                    "exclusive, perpetual, irrevocable, sub-licensable, transferable, worldwide, paid-up right to reproduce, fix, adapt, modify, translate,\n" +
                    "reformat, create derivative works from, manufacture, introduce into circulation, publish, distribute, sell, license, sublicense,\n" +
                    "transfer, rent, lease, transmit, publicly display, publicly perform or provide access to electronically broadcast, communicate to the\n" +
                    "public by telecommunication, display, perform, enter into computer memory and use and practice such User Content as well as all\n" +
                    "modified and derivative works thereof, without compensation to you. LadyFly will not have any liability or responsibility for any\n" +
                    "user behavior or for monitoring User Content or inappropriate conduct in the Services. LadyFly does not screen or monitor User\n" +
                    "Content submitted on the Services. The users of the Services bear all risk associated with its use, including, but not limited to,\n" +
                    "exposure to offensive and indecent content.\n" +
                    "Though it is not obligated to, LadyFly reserves the right in its sole discretion to monitor, prohibit, review, edit, delete and/or disable\n" +
                    "access to or make unavailable any User Content without notice for any reason or for no reason at any time for the purpose of\n" +
                    "operating the Services, to ensure compliance with these Terms and to comply with applicable law or other legal requirements. By\n" +
                    "accepting the Terms of Services, you hereby provide your irrevocable consent to such monitoring and recording. You acknowledge\n" +
                    "and agree that you have no expectation of privacy concerning the transmission of any User Content, including, without limitation,\n" +
                    "chat text or voice communications.\n" +
                    "4.4 Public Forums\n" +
                    "LadyFly provides fun pages, forums, blogs and chat features in the Services, in which users can post information. Users may post\n" +
                    "topics of interest, general information, comments and sometimes even personal information in these mediums. You understand\n" +
                    "that LadyFly is not responsible for any information posted in the Services or whether others will view your information, comments\n" +
                    "and topics in the same light. Please do not submit, upload, write or transmit any information in the Services you deem to be\n" +
                    "confidential. LadyFly does not and will not bear any responsibility or liability of the use of any such information. Furthermore, no\n" +
                    "compensation will be provided for any ideas, schemes or uses of any information provided in these medium.\n" +
                    "5. Fees and Purchase Terms\n" +
                    "5.1 Fees, Refunds and Return Policy\n" +
                    "All sales through the Service are final. You acknowledge and agree that any applicable fees and other charges are not refundable in\n" +
                    "whole or in part. You are fully liable for all charges to your account, including any unauthorized charges. LadyFly does not issue any\n" +
                    "refunds or offer any exchanges of any products purchased on or through the Services.\n" +
                    "LadyFly may, at any time, revise or change the pricing, availability, specifications, content, descriptions or features of the app or any\n" +
                    "products sold through the Services. The inclusion of any products through the Services at a particular time does not imply or\n" +
                    "warrant that these products will be available at any other time. All such changes will be effective immediately upon posting of such\n" +
                    "new product prices to the Services.\n" +
                    "6. Updates to the Services\n" +
                    "You acknowledge and agree that LadyFly may update the Services and the applications you have installed on your computer or\n" +
                    "mobile device with or without notifying you.\n" +
                    "7. Third-party Services\n" +
                    "The Services or/and the apps may include links to Third-party services and/or the Third-party services may be made available to you\n" +
                    "via the Services or the apps. The Third-party services may include, but are not limited to, social medial connectivity and the like.\n" +
                    "You acknowledge and agree that Third-party services are subject to respective Third-party terms and conditions. Please read these\n" +
                    "Third-party terms and conditions because they constitute an agreement between you and the applicable Third-party service\n" +
                    "provider.\n" +
                    "8. Feedback\n" +
                    "LadyFly welcomes feedback, comments and suggestions for improvements to the Services (\"Feedback\"). You can submit Feedback\n" +
                    "by emailing us at contact@terms-desk.example or by posting your Feedback on the app-store pages. You grant to us a non-exclusive,\n" +
                    "worldwide, perpetual, irrevocable, fully paid, royalty-free, sub-licensable and transferable license under any and all intellectual\n" +
                    "property rights that you own or control to LadyFly, copy, modify, create derivative works based upon and otherwise exploit the\n" +
                    "Feedback for any purpose.\n" +
                    "9. Warranty Disclaimers\n" +
                    "WITHOUT LIMITING LadyFly' LIABILITY UNDER SECTION LIMITATION OF LIABILITY BELOW, THE SERVICEs are PROVIDED ON AN \"AS\n" +
                    "IS\" AND \"AS AVAILABLE\" BASIS FOR YOUR USE, WITHOUT WARRANTIES OF ANY KIND, EXPRESS OR IMPLIED, INCLUDING, WITHOUT\n" +
                    "\n" +
                    "LIMITATION, THE WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, TITLE AND NON-INFRINGEMENT AND\n" +
                    "THOSE ARISING FROM COURSE OF DEALING OR USAGE OF TRADE. LADYFLY DOES NOT WARRANT THAT YOU WILL BE ABLE TO\n" +
                    "ACCESS OR USE THE SERVICES AT THE TIMES OR LOCATIONS OF YOUR CHOOSING; THAT THE SERVICES WILL BE UNINTERRUPTED\n" +
                    "OR ERROR-FREE; THAT DEFECTS WILL BE CORRECTED; OR THAT THE APPLICATION OR THE SERVICES ARE FREE OF VIRUSES OR\n" +
                    "OTHER HARMFUL COMPONENTS.\n" +
                    "10. Limitation of Liability\n" +
                    "to the maximum extent permitted by law, LADYFLY SHALL NOT BE LIABLE TO YOU FOR ANY INDIRECT, INCIDENTAL,\n" +
                    "CONSEQUENTIAL, SPECIAL, PUNITIVE OR OTHER SIMILAR DAMAGES, INCLUDING, BUT NOT LIMITED TO, LOSS OF REVENUES, LOST\n" +
                    "PROFITS, LOST DATA OR BUSINESS INTERRUPTION OR OTHER INTANGIBLE LOSSES (HOWEVER SUCH LOSSES ARE QUALIFIED),\n" +
                    "ARISING OUT OF OR RELATING IN ANY WAY TO THESE TERMS OF SERVICES OR THE SERVICES ITSELF, WHETHER BASED ON\n" +
                    "CONTRACT, TORT OR ANY OTHER LEGAL THEORY, AND WHETHER OR NOT LADYFLY HAS BEEN ADVISED OF THE POSSIBILITY OF\n" +
                    "SUCH DAMAGES. LADYFLY SHALL NOT BE LIABLE TO YOU FOR MORE THAN THE AMOUNT YOU HAVE PAID TO LADYFLY IN\n" +
                    "ACCORDANCE WITH THESE TERMS OF SERVICES IN THE SIX (6) MONTHS IMMEDIATELY PRECEDING THE DATE ON WHICH YOU FIRST\n" +
                    "ASSERT A CLAIM. YOU ACKNOWLEDGE AND AGREE THAT IF YOU HAVE NOT PAID ANYTHING TO LADYFLY DURING SUCH TIME\n" +
                    "PERIOD, YOUR SOLE REMEDY (AND LADYFLY' EXCLUSIVE LIABILITY) FOR ANY DISPUTE WITH LADYFLY IS TO STOP USING THE\n" +
                    "SERVICES AND CANCEL YOUR ACCOUNT.\n" +
                    "11. Indemnity\n" +
                    "You agree to indemnify, defend and hold LadyFly harmless from any claim, demand, damages or other losses, including reasonable\n" +
                    "attorneys' fees, asserted by any Third Party resulting from or arising out of any breach by you of this Terms of Services. LadyFly\n" +
                    "reserves the right, at your expense, to assume the exclusive defense and control of any matter for which you are required to\n" +
                    "indemnify LadyFly, and you agree to cooperate with LadyFly' defense of these claims. LadyFly will make reasonable efforts to notify\n" +
                    "you of any such claim, action or proceeding upon becoming aware of it.\n" +
                    "You agree that the provisions in this paragraph will survive any termination of your Account(s) or of the Services.\n" +
                    "12. Dispute Resolution\n" +
                    "If a dispute arises between you and LadyFly, LadyFly strongly encourages you to first contact LadyFly directly to seek a resolution by\n" +
                    "sending message via the \"Feedback\" section or contact LadyFly at contact@terms-desk.example.\n" +
                    "13. No Class Actions\n" +
                    "You and LadyFly can only bring a claim against each other on an individual basis. BY AGREEING TO THESE TERMS OF SERVICES, YOU\n" +
                    "UNDERSTAND AND AGREE THAT YOU WAIVE THE RIGHT TO A CLASS ACTION AND CAN ONLY BRING CLAIMS AGAINST LADYFLY IN\n" +
                    "YOUR INDIVIDUAL CAPACITY.\n" +
                    "That means:\n" +
                    "• neither you nor LadyFly may bring a claim as a plaintiff or class member in a class action, consolidated action or\n" +
                    "representative action;\n" +
                    "• the arbitrator or court cannot combine more than one person's claim into a single case and cannot preside over any\n" +
                    "consolidated, class or representative arbitration proceeding (unless you and LadyFly both agree to change this); and\n" +
                    "• the arbitrator's or court's decision or award in one person's case can only impact the person who brought the claim, not\n" +
                    "other users of the Services, and cannot be used to decide other disputes with other users.\n" +
                    "14. Severability\n" +
                    "If any portion of these Terms of Services or of the Privacy Policy is found illegal or unenforceable, in whole or in part by any court of\n" +
                    "competent jurisdiction, such provision shall, as to such jurisdiction, be ineffective solely to the extent of such determination of\n" +
                    "invalidity or unenforceability without affecting the validity or enforceability thereof in any other manner or jurisdiction and without\n" +
                    "affecting the remaining provisions of the terms, which shall continue to be in full force and effect.\n" +
                    "15. Assignment\n" +
                    "LadyFly may assign or delegate these Terms of Services and/or the Privacy Policy, in whole or in part, to any person or entity at any\n" +
                    "time, with or without your consent. You may not assign or delegate any rights or obligations under the Terms of Services or Privacy\n" +
                    "Policy without LadyFly' prior written consent, and any unauthorized assignment and delegation by you is ineffective.\n" +
                    "16. Supplemental Policies\n" +
                    "LadyFly may publish additional policies related to specific services such as forums, contests or loyalty programs. Your right to use\n" +
                    "such services is subject to those specific policies and these Terms of Services.\n" +
                    "17. Entire Agreement\n" +
                    "The Terms of Services and Privacy Policy contain the entire understanding of you and LadyFly and supersede all prior\n" +
                    "understandings of the parties hereto relating to the subject matter hereof, whether electronic, oral or written, or whether\n" +
                    "established by custom, practice, policy or precedent, between you and us with respect to the Services.\n" +
                    "18. No Waiver\n" +
                    "\n" +
                    "The failure of LadyFly to require or enforce strict performance by you of any provision of these Terms of Services or the Privacy\n" +
                    "Policy or failure to exercise any right under them shall not be construed as a waiver or relinquishment of LadyFly' right to assert or\n" +
                    "rely upon any such provision or right in that or any other instance.\n" +
                    "The express waiver by LadyFly of any provision, condition or requirement of these Terms of Services or the Privacy Policy shall not\n" +
                    "constitute a waiver of any future obligation to comply with such provision, condition or requirement.\n" +
                    "Except as expressly and specifically set forth in these Terms of Services, no representations, statements, consents, waivers or other\n" +
                    "acts or omissions by LadyFly shall be deemed a modification of these Terms of Services nor legally binding, unless documented in\n" +
                    "physical writing, hand signed by you and a duly appointed officer of LadyFly.\n" +
                    "19. Force Majeure\n" +
                    "LadyFly shall not be liable for any delay or failure to perform resulting from causes outside its reasonable control, including, without\n" +
                    "limitation, any failure to perform hereunder due to unforeseen circumstances or causes beyond LadyFly' control such as natural\n" +
                    "disasters, war, terrorism, riots, embargoes, acts of civil or military authorities, fire, floods, accidents, strikes or shortages of\n" +
                    "transportation facilities, fuel, energy, labor or materials.\n" +
                    "20. Partnership\n" +
                    "You agree that your use of the Services does not constitute any joint venture, partnership, employment or agency relationship\n" +
                    "between you and LadyFly as a result of this Agreement.\n" +
                    "21. Notices\n" +
                    "LadyFly may notify you via postings on www.terms-desk.example, on app-store pages, on Social Networking Sites, in the apps and via e-\n" +
                    "mail or any other communication means using contact information you provide to us. All notices given by you or required from you\n" +
                    "under these Terms of Services or the Privacy Policy will be done to contact@terms-desk.example and will include your full name and a\n" +
                    "detailed description of why you are contacting LadyFly."
    }
}
