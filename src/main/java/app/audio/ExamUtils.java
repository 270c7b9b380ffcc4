/*
 * Utility functions for an exam flow: they flatten a paper's entries (standalone questions and
 * question groups) into one question list, count and inspect that list, decide whether a question
 * has been answered, grade it, render reference answers as text, and start the detail or result
 * screen for an exam activity. Grading and display share two literal delimiters: "@sc$ho@"
 * separates the blanks of a type 6 question and "$or$" separates accepted alternatives within one
 * blank. calculateScore walks its questions, and the sub-questions of type 8 ones, with one
 * running index into the submissions, so the two lists must stay aligned. Every method is static
 * and no state is kept between calls.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionOptionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;

import app.ui.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

public class ExamUtils {

    /**
     * <p>flat exampaper question suit</p>
     * @param isRandom if need shuffle option
     */
    public static List<ExamQuestionVo> flattenQuestions(List<ExamPaperQuestionsVo> examQuestionPapers,
                                                         boolean isRandom){
        // Builds the list in paper order; for each entry the standalone question, if any, comes
        // before the entry's group questions, and an entry holding both contributes both. With
        // isRandom set, each option list returned by the getter is shuffled in place before its
        // question is added, and null lists are left alone.
        List<ExamQuestionVo> examQuestions = new ArrayList<ExamQuestionVo>();
        for (ExamPaperQuestionsVo examPaperQuestionVo : examQuestionPapers){
            if(examPaperQuestionVo.getExamQuestionVo() != null) {
                if (isRandom && examPaperQuestionVo.getExamQuestionVo().getExamQuestionOptionVos() != null
                        /**类型3的答案项不随机**/
                       && examPaperQuestionVo.getExamQuestionVo().getQuestionTypeId() != 3){
                   Collections.shuffle(examPaperQuestionVo.getExamQuestionVo().getExamQuestionOptionVos());
               }
               examQuestions.add(examPaperQuestionVo.getExamQuestionVo());
            }
            if(examPaperQuestionVo.getExamQuestionSuitVo() != null
                    && examPaperQuestionVo.getExamQuestionSuitVo().getExamQuestionVos() != null){
                for(ExamQuestionVo examQuestionVo : examPaperQuestionVo.getExamQuestionSuitVo().getExamQuestionVos()){
                    // Each group question is stamped with the id of the group it came from;
                    // standalone questions are not stamped here.
                    examQuestionVo.setSuitId(examPaperQuestionVo.getExamQuestionSuitVo().getId());
                    if(isRandom
                            && examQuestionVo.getExamQuestionOptionVos() != null
                            /**类型3的答案项不随机**/
                            && examQuestionVo.getQuestionTypeId() != 3){
                        Collections.shuffle(examQuestionVo.getExamQuestionOptionVos());
                    }
                    examQuestions.add(examQuestionVo);
                }
            }
        }
        return examQuestions;
    }

    public static List<ExamQuestionVo> flattenQuestionsInOrder(List<ExamPaperQuestionsVo> examQuestionPapers){
        // Same flattening with shuffling turned off, so option order stays as delivered.
        return flattenQuestions(examQuestionPapers, false);
    }

    /**
     * <p>get exampaper question count, suit questions included</p>
     */
    public static int countQuestions(final List<ExamPaperQuestionsVo> examQuestionPapers){
        // Counts exactly what flattenQuestions would add: one per non-null standalone question
        // plus the size of each non-null group list, so the result equals the size of that
        // flattened list.
        int countQuestions = 0;
        for(ExamPaperQuestionsVo examPaperQuestionVo : examQuestionPapers){
            if(examPaperQuestionVo.getExamQuestionVo() != null){
                countQuestions ++;
            }
            if(examPaperQuestionVo.getExamQuestionSuitVo() != null
                    && examPaperQuestionVo.getExamQuestionSuitVo().getExamQuestionVos() != null
                    && examPaperQuestionVo.getExamQuestionSuitVo().getExamQuestionVos().size() > 0){
                countQuestions += examPaperQuestionVo.getExamQuestionSuitVo().getExamQuestionVos().size();
            }
        }
        return countQuestions;
    }

    public static long firstCurrentTime(final List<ExamPaperQuestionsVo> examQuestionPapers) {
        // Reads the time stamp from the first entry only; returns 0 when
        // CommonUtils.isCollectionEmpty reports the list as empty.
        if (!CommonUtils.isCollectionEmpty(examQuestionPapers)) {
            return examQuestionPapers.get(0).getCurrentTime();
        }
        return 0L;
    }

    /**
     * <p>check answer is right or not</p>
     * @return 1 correct, 0 wrong, -1 not marked
     */
    public static int checkCorrectness(ExamQuestionVo examQuestionVo){
        // Dispatches on the question type: 4 and 5 yield -1, 6 compares blanks, 1 to 3 compare
        // option flags, and any other type, such as 7 or 8, reaches the final return -1.
        switch(examQuestionVo.getQuestionTypeId()){
            case 4:
            case 5:
                /**类型4和5不判对错**/
                return -1;
            case 6:
                // Both answer and reference must be non-empty, otherwise the answer counts as
                // wrong. Matcher.quoteReplacement escapes the dollar sign so split treats the
                // delimiter as literal text, and the limit of -1 keeps trailing empty blanks, so
                // "a@sc$ho@" yields two parts.
                if(!TextUtils.isEmpty(examQuestionVo.getResult()) && !TextUtils.isEmpty(examQuestionVo.getRefrence())){
                    String[] userResults = examQuestionVo.getResult().split(Matcher.quoteReplacement("@sc$ho@"), -1);
                    String[] references = examQuestionVo.getRefrence().split(Matcher.quoteReplacement("@sc$ho@"), -1);
                    // A different number of blanks is wrong outright; e.g. two answer blanks
                    // against three reference blanks returns 0.
                    if(userResults.length == 0 || userResults.length != references.length){
                        return 0;
                    }
                    // When inOrder is 1 the blanks may be filled in any order: each answer takes
                    // the first still-unused reference it matches, and marks stops one reference
                    // from being used twice. Example: references "x" and "y" with answers "y" and
                    // "x" give 1, while answers "x" and "x" give 0 because the second x finds only
                    // y left.
                    if(examQuestionVo.getInOrder() == 1){
                        boolean[] marks = new boolean[references.length];
                        for(int i = 0; i < userResults.length; i ++){
                            boolean isCorrect = false;
                            for(int j = 0; j < references.length; j ++){
                                if(!marks[j]){
                                    if(answerMatches(userResults[i], references[j])){
                                        marks[j] = true;
                                        isCorrect = true;
                                        break;
                                    }
                                }
                            }
                            if(!isCorrect){
                                return 0;
                            }
                        }
                        return 1;
                    }else{
                        // Otherwise each blank must match the reference at the same index; the
                        // lengths are already equal, so indexing userResults by i stays in range.
                        for(int i = 0; i < references.length; i ++){
                            if(!answerMatches(userResults[i], references[i])){
                                return 0;
                            }
                        }
                        return 1;
                    }
                }else{
                    return 0;
                }
            case 1:
            case 2:
            case 3:
                // A choice question without options is graded wrong.
                if(CommonUtils.isCollectionEmpty(examQuestionVo.getExamQuestionOptionVos())){
                    return 0;
                }
                // Every option has to agree for a 1. An option whose correct flag is neither 0 nor
                // 1 always fails the test and makes the answer wrong. Example: flags 1, 0, 1 with
                // results "A", "", "" gives 0 because the third correct option was left empty.
                boolean isCorrect = true;
                for(ExamQuestionOptionVo examQuestionOptionVo : examQuestionVo.getExamQuestionOptionVos()){
                    /**(correct == 1) AND (result is not empty)**/
                    /**OR (correct == 0) AND (result is empty)**/
                    if((examQuestionOptionVo.getCorrect() == 1 && !TextUtils.isEmpty(examQuestionOptionVo.getResult()))
                            || examQuestionOptionVo.getCorrect() == 0
                            && TextUtils.isEmpty(examQuestionOptionVo.getResult())){
                        continue;
                    }
                    isCorrect = false;
                }
                if(isCorrect){
                    return 1;
                }
                return 0;
        }
        return -1;
    }

    /**
     * <p> get first examresultid from exampaper</p>
     * @return if invalid,will return -1
     */
    public static long firstExamResultId(final List<ExamPaperQuestionsVo> examQuestionPapers){
        // Only the first entry is consulted; -1 comes back when CommonUtils.isCollectionEmpty
        // reports the list empty.
        if(!CommonUtils.isCollectionEmpty(examQuestionPapers)){
            return examQuestionPapers.get(0).getExamResultId();
        }
        return -1;
    }

    /**
     * <p> judge the question whether is answered</p>
     */
    public static boolean isAllAnswered(ExamQuestionVo examQuestionVo, List<ExamSubmitBean> inputVos){
        // A missing question or an empty submission list never counts as answered.
        if (examQuestionVo == null || inputVos == null || inputVos.size() < 1) {
            return false;
        }
        // A type 8 question needs one submission per sub-question, matched by index, and every
        // sub-question must pass isSingleAnswered; a null sub-list or a size mismatch means not
        // answered.
        if(examQuestionVo.getQuestionTypeId() == 8){
            List<ExamQuestionVo> examQuestionVos = examQuestionVo.getExamQuestionVos();
            if(examQuestionVos == null){
                return false;
            }
            if(examQuestionVos.size() != inputVos.size()){
                return false;
            }
            for(int i = 0; i < examQuestionVos.size(); i ++){
                if(!isSingleAnswered(examQuestionVos.get(i), inputVos.get(i))){
                    return false;
                }
            }
            return true;
        }else{
            // Any other type is judged on the first submission alone; extra entries are ignored.
            return isSingleAnswered(examQuestionVo, inputVos.get(0));
        }
    }

    public static boolean isAnyMultiAnswered(ExamQuestionVo examQuestionVo, List<ExamSubmitBean> inputVos){
        // Returns true when the question, or for type 8 any of its sub-questions, is type 2
        // without limitSelect 2 and has exactly one selection, which is the state isSingleAnswered
        // rejects because it wants two or more there. The same guards as isAllAnswered apply,
        // including the size match for type 8.
        if (examQuestionVo == null || inputVos == null || inputVos.size() < 1) {
            return false;
        }
        if(examQuestionVo.getQuestionTypeId() == 8){
            List<ExamQuestionVo> examQuestionVos = examQuestionVo.getExamQuestionVos();
            if(examQuestionVos == null){
                return false;
            }
            if(examQuestionVos.size() != inputVos.size()){
                return false;
            }
            for(int i = 0; i < examQuestionVos.size(); i ++){
                if(isSingleChoiceAnswered(examQuestionVos.get(i), inputVos.get(i))){
                    return true;
                }
            }
            return false;
        }else{
            return isSingleChoiceAnswered(examQuestionVo, inputVos.get(0));
        }
    }

    public static boolean isSingleChoiceAnswered(ExamQuestionVo examQuestionVo, ExamSubmitBean input){
        // True only for type 2 with limitSelect other than 2 and exactly one selected answer;
        // getUserAnswer() must not return null, since size() is called on it.
        return examQuestionVo.getQuestionTypeId() == 2
                && examQuestionVo.getLimitSelect() != 2
                &&input.getUserAnswer().size() == 1;
    }

    /**
     * <p>resolve correct option letters</p>
     */
    public static Set<String> correctOptionLetters(ExamQuestionVo examQuestionVo){
        // Maps each option flagged correct to a letter by its index, A for 0, B for 1 and so on,
        // following the list's current order, so a shuffled list gives shuffled letters. Flags 0,
        // 1, 1, 0 give B and C; a null or empty option list gives an empty set. LinkedHashSet
        // keeps the letters in option order.
        Set<String> correctOptionLetters = new LinkedHashSet<String>();
        List<ExamQuestionOptionVo> options = examQuestionVo.getExamQuestionOptionVos();
        if(CommonUtils.isCollectionEmpty(options)){
            return correctOptionLetters;
        }
        for (int i = 0; i < options.size(); i++) {
            if(options.get(i).getCorrect() == 1){
                correctOptionLetters.add("" + ((char)('A' + i)));
            }
        }
        return correctOptionLetters;
    }

    public static String answerText(ExamQuestionVo examQuestionVos) {
        // Renders the reference answer as text. Types 1, 2, 3 and 7 list the correct letters
        // separated by commas, e.g. "B,C"; types 4 and 5 return the stored reference, which may be
        // null; type 6 lists its blanks; any other type, and type 6 with an empty reference,
        // returns an empty string.
        StringBuilder answerText2 = new StringBuilder();
        final String replaceAll = "@sc$ho@";
        String replaceStr = "$or$";
        switch (examQuestionVos.getQuestionTypeId()) {
            case 1:
            case 2:
            case 3:
            case 7:
                for (String s : correctOptionLetters(examQuestionVos)) {
                    answerText2.append(s).append(",");
                }
                // Drops the trailing comma; the guard keeps the end index at 0 when no letter was
                // appended, so an empty set yields "".
                return answerText2.toString().substring(0, (answerText2.length() - 1) < 0 ? 0 : answerText2.length() - 1);
            case 4:
            case 5:
                return examQuestionVos.getRefrence();
            case 6:
                if (!TextUtils.isEmpty(examQuestionVos.getRefrence())) {
                    // Blanks are split literally on the delimiter with trailing empties kept; in
                    // each non-empty blank every "$or$" becomes " 或 ", and blanks are joined by
                    // "、". Example: "a$or$b@sc$ho@c" becomes "a 或 b、c"; an empty blank leaves two
                    // separators side by side.
                    String[] strSplit = examQuestionVos.getRefrence().split(
                            Matcher.quoteReplacement(replaceAll), -1);
                    for (int i = 0; i < strSplit.length; i++) {
                        String s = strSplit[i];
                        if (TextUtils.isEmpty(s)) {
                            answerText2.append(strSplit[i]);
                        } else {
                            answerText2.append(strSplit[i].replaceAll(Matcher.quoteReplacement(replaceStr), " 或 "));
                        }
                        answerText2.append("、");
                    }
                    // Removes the separator appended after the last blank.
                    return answerText2.toString().substring(0, answerText2.length() - 1 < 0 ? 0 : answerText2.length() - 1);
                }
        }
        return answerText2.toString();
    }

    /**
     * 把获得的正确的答案item 的id放到一个set中
     */
    public static Set<Long> correctOptionIds(List<ExamQuestionOptionVo> optionVos){
        // Unlike correctOptionLetters this collects option ids, so the result does not depend on
        // option order; a null list gives an empty set.
        Set<Long> correctOptionIds = new LinkedHashSet<Long>();
        if(optionVos != null){
            for(ExamQuestionOptionVo optionVo : optionVos){
                if(optionVo.getCorrect() == 1){
                    correctOptionIds.add(optionVo.getId());
                }
            }
        }
        return correctOptionIds;
    }

    public static ArrayList<String> questionContents(final Context context,
            final List<ExamQuestionVo> examQuestionVos) {
        // Yields one string per question in the same order, so indices line up with the input
        // list; a null list gives an empty list.
        if (examQuestionVos == null) {
            return new ArrayList<String>();
        }
        List<String> contents = new ArrayList<String>();
        for (ExamQuestionVo vo : examQuestionVos) {
            String temp = vo.getContent();
            if (TextUtils.isEmpty(temp)) {
                // A question with no text shows the exam_utils_001 string resource when it has a
                // URL, otherwise an empty string.
                contents.add(TextUtils.isEmpty(vo.getUrl()) ? "" : context
                        .getString(R.string.exam_utils_001));
            } else {
                // Each literal "$spaces$" marker is shown as "__"; quoteReplacement makes the
                // dollar signs literal in the regex.
                temp = temp.replaceAll(
                        Matcher.quoteReplacement("$spaces$"), "__");
                contents.add(temp);
            }
        }
        // The cast holds because contents was created as an ArrayList.
        return (ArrayList<String>) contents;
    }

    /**
     * <p> judge the question whether is answered</p>
     */
    public static boolean isSingleAnswered(ExamQuestionVo examQuestionVo, ExamSubmitBean inputVo){
        // Types 1 and 3 need at least one selection; type 2 needs at least one when limitSelect is
        // 2 and at least two otherwise; types 4 and 5 need non-empty text; type 6 needs one
        // non-empty blank; every other type counts as answered.
        switch (examQuestionVo.getQuestionTypeId()) {
            case 1:
                if (inputVo.getUserAnswer().isEmpty()) {
                    return false;
                }
                break;
            case 2:
                if (examQuestionVo.getLimitSelect() == 2) {
                    if (inputVo.getUserAnswer().isEmpty()) {
                        return false;
                    }
                } else if (inputVo.getUserAnswer().size() < 2) {
                    return false;
                }
            case 3:

                if (inputVo.getUserAnswer().isEmpty()) {
                    return false;
                }
                break;
            case 4:
            case 5:
                if (TextUtils.isEmpty(inputVo.getProbResult())) {
                    return false;
                }
                break;
            case 6:
                String probResult = inputVo.getProbResult();
                if(TextUtils.isEmpty(probResult)){
                    return false;
                }
                // Example: "@sc$ho@b" splits into "" and "b" and counts as answered, while
                // "@sc$ho@" splits into two empty blanks and does not.
                String[] results = probResult.split(Matcher.quoteReplacement("@sc$ho@"), -1);
                for(int i = 0; i < results.length; i ++){
                    if(!TextUtils.isEmpty(results[i])){
                        return true;
                    }
                }
                return false;
        }
        return true;
    }

    public static boolean answerMatches(String userAnswer, String reference){
        // Empty text on either side never matches. The reference is split literally on "$or$" into
        // accepted alternatives, and the answer matches when CommonUtils.equalsNullSafe finds it
        // equal to any one of them; e.g. reference "4$or$four" accepts "4" and "four".
        if(!TextUtils.isEmpty(userAnswer) && !TextUtils.isEmpty(reference)){
            String[] or_references = reference.split(Matcher.quoteReplacement("$or$"));
            for(String inner_reference : or_references){
                if(CommonUtils.equalsNullSafe(inner_reference, userAnswer)){
                    return true;
                }
            }
        }
        return false;
    }

    public static <T> boolean sameElements(Set<T> fromUser, Set<T> refRef){
        // Empty sets never match, so a question with no correct option is not scored right even
        // when nothing is selected.
        if(fromUser == null || refRef == null || fromUser.isEmpty() || refRef.isEmpty()){
            return false;
        }
        // With equal sizes, finding every user element in the reference set proves the sets are
        // equal; e.g. {3,5} against {5,3} is true, while {3} against {3,5} fails on size.
        if(fromUser.size() != refRef.size()){
            return false;
        }
        Iterator<T> iter = fromUser.iterator();
        T max = null;
        while(iter.hasNext()){
            max = iter.next();
            if(!refRef.contains(max)){
                return false;
            }
        }
        return true;
    }

    public static void startExamDetail(Context context, ExamActivityBean activity,
            int examType, boolean isTrain, boolean isObject){
        // Maps the caller's exam type to the screen's examType extra: 3 becomes 4, 2 becomes 3,
        // anything else 2. fromWhere is 11, 10 or 9 respectively when isTrain is set, 12 when only
        // isObject is set, and absent when neither is; isTrain wins if both are set.
        Intent examDetailIntent = new Intent(context, TaskAndClassDetailActivity.class);
        if(examType == 3){
            examDetailIntent.putExtra("examType", 4);
            if(isTrain){
                examDetailIntent.putExtra("fromWhere", 11);
            }else if(isObject){
                examDetailIntent.putExtra("fromWhere", 12);
            }
        }else if(examType == 2){
            examDetailIntent.putExtra("examType", 3);
            if(isTrain){
                examDetailIntent.putExtra("fromWhere", 10);
            }else if(isObject){
                examDetailIntent.putExtra("fromWhere", 12);
            }
        }else {
            examDetailIntent.putExtra("examType", 2);
            if(isTrain){
                examDetailIntent.putExtra("fromWhere", 9);
            }else if(isObject){
                examDetailIntent.putExtra("fromWhere", 12);
            }
        }
        // The activity's id and name travel as objId and examTitle on every branch.
        examDetailIntent.putExtra("objId", activity.getId());
        examDetailIntent.putExtra("examTitle", activity.getName());
        context.startActivity(examDetailIntent);
    }

	/**
     * 计算 得分和 正确题目个数
     */
    public static int calculateScore(List<ExamSubmitBean> input, List<ExamQuestionVo> questionVos,
                                     int totalScore, int[] results){
		// common sums the scores of all graded questions and rights the points earned. k is one
		// running index into input that advances once per sub-question graded or skipped, and once
		// for a question that yields nothing to grade, so input must be aligned that way and long
		// enough for k.
		float rights = 0, common = 0;
		int correctCount = 0;
		int k = 0;
		List<ExamQuestionVo> totalExamQuestionVos = new ArrayList<ExamQuestionVo>();
		if (questionVos != null) {
			for (ExamQuestionVo examQuestionVo : questionVos) {
			    int questionType = examQuestionVo.getQuestionTypeId();
			    // The scratch list is reused: cleared each turn, then filled with the question
			    // itself for types 1 to 7 or with its sub-questions for type 8.
			    totalExamQuestionVos.clear();
			    if (questionType >= 1
			            && questionType <= 7) {
                    totalExamQuestionVos.add(examQuestionVo);
                } else if (questionType == 8) {
                    List<ExamQuestionVo> examQuestionVos = examQuestionVo.getExamQuestionVos();
                    if (examQuestionVos != null) {
                        totalExamQuestionVos.addAll(examQuestionVos);
                    }
                }
			    // An unknown type, or a type 8 question with a null or empty sub-list, still
			    // consumes one input slot.
			    if (totalExamQuestionVos.isEmpty()) {
			        k ++;
			        continue;
                }
				for (ExamQuestionVo question : totalExamQuestionVos) {
				    // A null submission or question adds nothing to common, but its slot is still
				    // consumed.
				    if (input.get(k) == null || question == null) {
                        k ++;
				        continue;
                    }
					common += question.getScore();
					// The branch is picked by the submission's type, not the question's. Types 1
					// to 3 are all or nothing, comparing the selected option ids with the correct
					// ones.
					switch (input.get(k).getQuestionTypeId()) {
					case 1:
					case 2:
					case 3:
						if (sameElements(
								input.get(k).getUserAnswer(),correctOptionIds(question.getExamQuestionOptionVos()))) {
							rights += question.getScore();
							correctCount++;
						}
						break;
					case 4:
					case 5:
						// Types 4 and 5 add their score to common but never to rights, so a paper
						// containing them cannot reach totalScore here.
						rights += 0;
						break;
					case 6:
						// Type 6 can earn part of the score; matchByPosition is true unless
						// inOrder is 1, the same ordering rule checkCorrectness uses. Only a full
						// score counts toward correctCount.
						int qaCorrect = partialScore(input.get(k).getProbResult(),
								question.getRefrence(), question.getScore(),
								question.getInOrder() != 1);
						if (question.getScore() == qaCorrect) {
							correctCount++;
						}
						rights += qaCorrect;
						break;
					}
                    k++;
				}
			}
		}
		// Scales the earned share to totalScore and rounds; e.g. rights 15, common 20, totalScore
		// 100 gives 75. With nothing scored both sums are 0, 0/0 is NaN and Math.round returns 0.
		// results must hold at least two slots: score, then correctCount.
		int score = Math.round((float)rights / (float)common * totalScore);
		results[0] = score;
		results[1] = correctCount;
		return score;
	}

    public static int partialScore(String input, String reference,
            double fullScore, boolean matchByPosition) {
        // Awards fullScore times the share of reference blanks matched, rounded down. Empty input
        // or reference gives 0, and so do more answer blanks than reference blanks; fewer is
        // allowed, leaving the rest unmatched.
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(reference)) {
            return 0;
        }
        String[] userResults = input.split(
                Matcher.quoteReplacement("@sc$ho@"), -1);
        String[] references = reference.split(
                Matcher.quoteReplacement("@sc$ho@"), -1);
        if (userResults.length <= 0 || references.length <= 0
                || userResults.length > references.length) {
            return 0;
        }
        int correctCount = 0;
        // By position each answer is checked against the reference at the same index; otherwise
        // each answer takes the first unused reference it matches, as in checkCorrectness.
        if (matchByPosition) {
            for (int i = 0; i < userResults.length; i++) {
                if (!answerMatches(userResults[i], references[i])) {
                    continue;
                }
                correctCount++;
            }
        } else {
            boolean[] marks = new boolean[references.length];
            for (int i = 0; i < userResults.length; i++) {
                for (int j = 0; j < references.length; j++) {
                    if (!marks[j]) {
                        if (answerMatches(userResults[i], references[j])) {
                            marks[j] = true;
                            correctCount++;
                            break;
                        }
                    }
                }
            }
        }
        // The divisor is the reference count, not the answer count. Example: fullScore 10, three
        // reference blanks, two matched gives floor(20 / 3) = 6.
        return (int) Math.floor(fullScore * correctCount / references.length);
    }


    /**
     * 点击具体的活动进行判断 和 跳转 到也页面 是那种考试类型
     */
    public static void openExamOrResult(Context actContext,
            ExamActivityBean feed, int type,boolean isTrain, boolean isObj) {
        // Does nothing without an activity. An activity not yet joined always opens the detail
        // screen.
        if(feed == null)
            return;
        /**已参加**/
        if(feed.getJoinFlag() == 1){
            if(type == 3){
                // A joined type 3 activity reopens the detail screen while limitFinishCount is
                // below 1; otherwise it opens NotExamResultActivity with type 4, the id and
                // limitType.
                if(feed.getLimitFinishCount() < 1){
                    startExamDetail(actContext, feed, type, isTrain, isObj);
                }else{
                    Intent intent = new Intent(actContext,NotExamResultActivity.class);
                    // fromWhere follows the same rule as startExamDetail: 11 when training, 12
                    // when only isObj is set, absent otherwise.
                    if (isTrain) {
                        intent.putExtra("fromWhere",11);
                    }else if(isObj){
                        intent.putExtra("fromWhere",12);
                    }
                    intent.putExtra("type", 4);
                    intent.putExtra("id", feed.getId());
                    intent.putExtra("limitType", feed.getLimitType());
                    actContext.startActivity(intent);
                }
            }else{
                // Other joined types open ExamResultActivity; type 2 maps to type 3 with fromWhere
                // 10, anything else to type 2 with fromWhere 9, and isObj gives 12 when isTrain is
                // not set.
                Intent intent = new Intent(actContext,ExamResultActivity.class);
                if(type == 2){
                    if (isTrain) {
                        intent.putExtra("fromWhere",10);
                    }else if(isObj){
                        intent.putExtra("fromWhere",12);
                    }
                    intent.putExtra("type", 3);
                }else{
                    if (isTrain) {
                        intent.putExtra("fromWhere",9);
                    }else if(isObj){
                        intent.putExtra("fromWhere",12);
                    }
                    intent.putExtra("type", 2);
                }
                intent.putExtra("id", feed.getId());
                actContext.startActivity(intent);
            }
        }else{ /**未参加**/
            startExamDetail(actContext, feed, type, isTrain, isObj);
        }
    }
}
