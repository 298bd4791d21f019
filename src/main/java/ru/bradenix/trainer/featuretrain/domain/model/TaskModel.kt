package ru.bradenix.trainer.featuretrain.domain.model

import ru.bradenix.trainer.coredomain.Message
import ru.bradenix.trainer.coredomain.SubjectModel

data class TaskModel(
    val id: Int,
    val subject: SubjectModel?,
    val name: String,
    val description: String,
    val taskNumberFipi: Int,
    val validAnswers: List<String>,
    val solution: String,
    val state: TaskState,
    val earnedPoints: List<Int>,
    val followOrder: Boolean,
    val taskNumber: Int,
    val audioLinks: List<String>,
    val isHaveToks: Boolean,
    val attachments: List<Attachment>,
    val messages: List<Message>,
    val criteriaData: List<CriteriaModel>,
    val position: Int,
    val studentSolutions: List<StudentSolution>
){
    /**
     * Sum of earnedPoints (one entry per criterion for criteria tasks, else a single entry), e.g.
     * [2, 3] gives 5; -1 marks "no points yet" when the list is empty.
     */
    val points: Int by lazy {
        if (earnedPoints.isEmpty()) -1 else earnedPoints.sum()
    }

    /**
     * Sum of every criterion's maxValue, e.g. maxValues 1, 2, 3 give 6; -1 when there are no
     * criteria, so callers must not treat it as a real total.
     */
    val maxPoints: Int by lazy {
        if(criteriaData.isEmpty()){
            -1
        }else{
            criteriaData.map { it.maxValue }.sum()
        }
    }

    // True when there are criteria and none of them is an automatic check
    val haveCriterias: Boolean by lazy {
        if(criteriaData.isEmpty()){
            false
        }else{
            var flag = true
            for (criterion in criteriaData) {
                // One criterion whose name contains "Автопроверка" is enough to make the whole
                // result false.
                if(criterion.name.contains("Автопроверка")){
                    flag = false
                    break
                }
            }
            flag
        }
    }

}
