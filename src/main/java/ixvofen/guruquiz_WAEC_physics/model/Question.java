/*
 * Holds one question row: its text, an optional image name, four option texts, the right option
 * number parsed from text, and the option the user chose. Every string field starts as "", so an
 * unset field reads as empty rather than null. Several fields have only setters, and nothing in
 * the class reads them back.
 */
package ixvofen.guruquiz_WAEC_physics.model;

/**
 * One question row of the bundled database, with the user's answer once the quiz has one.
 */
public class Question {

	private String questionID = "";
	private String question = "";
	private String questionImage = "";
	private String option1 = "";
	private String option2 = "";
	private String option3 = "";
	private String option4 = "";
	/**
	 * The number of the right option button, 1 to 4.
	 */
	private int rightAnswer = 0;
	/**
	 * The option button of the user's first tap; -1 until there is one.
	 */
	private int userAnswer = -1;
	private String subjectName = "";
	private String chapterName = "";
	private String subChapterName = "";
	private String noName1 = "";
	private String noName2 = "";
	private String subject = "";
	private String chapter = "";
	private String quizID = "";

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getQuestionImage() {
		return questionImage;
	}

	public void setQuestionImage(String questionImage) {
		this.questionImage = questionImage;
	}

	public String getOption1() {
		return option1;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public String getOption2() {
		return option2;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public String getOption3() {
		return option3;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public String getOption4() {
		return option4;
	}

	public void setOption4(String option4) {
		this.option4 = option4;
	}

	/**
	 * Stays 0 until setRightAnswer runs, and 0 matches no button number.
	 */
	public int getRightAnswer() {
		return rightAnswer;
	}

	/**
	 * @param rightAnswer the text of the answer column, "1" to "4"
	 */
	public void setRightAnswer(String rightAnswer) {
		// Trims before parsing, so " 3 " gives 3; text that is not a whole number throws
		// NumberFormatException.
		this.rightAnswer = Integer.parseInt(rightAnswer.trim());
	}

	public int getUserAnswer() {
		return userAnswer;
	}

	/**
	 * The quiz test expects the number of the first, wrong tap here, not the later right one.
	 */
	public void setUserAnswer(int userAnswer) {
		this.userAnswer = userAnswer;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public String getSubChapterName() {
		return subChapterName;
	}

	public void setSubChapterName(String subChapterName) {
		this.subChapterName = subChapterName;
	}

	public void setNoName1(String noName1) {
		this.noName1 = noName1;
	}

	public void setNoName2(String noName2) {
		this.noName2 = noName2;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public void setQuizID(String quizID) {
		this.quizID = quizID;
	}
}
