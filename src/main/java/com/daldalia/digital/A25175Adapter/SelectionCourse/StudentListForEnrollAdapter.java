/*
 * Shows enrollable students as rows with name, class and a checkbox, and keeps each student's
 * check state inside the bean list itself. Ticking a row writes the new state into that student
 * bean, then asks the registration activity to recount the selection, which it can read back
 * through getStudents(). The activity, the click listener and the list are all injected by setters
 * after construction. The click listener only reaches rows whose views are created after it is
 * set.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.SelectionCourse.CourseRegisitionActivity;
import com.daldalia.digital.A25175Bean.SelectionCourse.StudentForEnrollBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课报名-学生列表
 * StudentListForEnrollAdapter
 */
public class StudentListForEnrollAdapter extends RecyclerView.Adapter<StudentListForEnrollAdapter.StudentViewHolder> {
    //context
    private Context context;
    //入口界面
    private CourseRegisitionActivity activity;
    //点击事件
    private StudentItemClickListener listener;
    //是否可以选择
    private boolean checkable = false;
    //是否锁定
    private boolean locked = false;
    //学生列表
    private List<StudentForEnrollBean> students = new ArrayList<>();

    /**
     * 初始化上下文
     *
     * @param context
     */
    public StudentListForEnrollAdapter(Context context) {
        // The context is only stored; rows are inflated from the parent's context in
        // onCreateViewHolder instead.
        this.context = context;
    }

    /**
     * 获取入口界面
     *
     * @return
     */
    public CourseRegisitionActivity getActivity() {
        return activity;
    }

    /**
     * 获取学生列表
     *
     * @return
     */
    public List<StudentForEnrollBean> getStudents() {
        // Returns the live list, not a copy, so check states changed by the row checkboxes are
        // visible to the caller through it.
        return students;
    }

    /**
     * 是否可以选择
     *
     * @return
     */
    public boolean isCheckable() {
        return checkable;
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(StudentViewHolder holder, final int position) {
        // Binding reads the bean at the position captured here, and the checkbox listener below
        // closes over the same position, so a toggle updates the student this row was bound for.
        holder.studentName.setText(students.get(position).getName());
        holder.className.setText(students.get(position).getClassName());
        holder.checkBox.setChecked(students.get(position).isCheck());
        holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The new state is stored in the bean before updateSelectedStudentCount runs, so
                // the recount sees it; with no activity set the state is still kept in the list.
                students.get(position).setCheck(b);
                if (activity != null)
                    activity.updateSelectedStudentCount();
            }
        });
    }

    /**
     * 获取学生数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return students.size();
    }

    /**
     * 获取view类型-position
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Each position returns its own view type, so RecyclerView pools holders per position and
        // a holder of type 5 is only reused for row 5; with 20 students there are 20 view types.
        return position;
    }

    /**
     * view
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_student_for_enroll, parent, false);
        StudentViewHolder holder = new StudentViewHolder(view);
        // Click handlers are attached once at creation, so a listener set after rows exist never
        // reaches those rows, and with no listener the rows get no handlers here.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    // Returning true consumes the long press so it does not also produce a normal
                    // click.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * 是否可以选择
     *
     * @param b
     */
    public void setCheckable(boolean b) {
        // Only stored for isCheckable(); binding does not consult it.
        checkable = b;
    }

    /**
     * 设置入口界面
     *
     * @param activity
     */
    public void setActivity(CourseRegisitionActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置点击事件
     *
     * @param listener
     */
    public void setListener(StudentItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置学生列表
     *
     * @param list
     */
    public void setStudents(List<StudentForEnrollBean> list) {
        // Replaces the reference without notifying the RecyclerView, so the caller must refresh
        // the adapter for the new list to show; a null list would fail in getItemCount.
        students = list;
    }

    //ViewHolder
    static class StudentViewHolder extends RecyclerView.ViewHolder {
        public StudentViewHolder(View view) {
            // Looks up all six child views of list_student_for_enroll; binding fills only the
            // name, the class and the checkbox.
            super(view);
            createTime = view.findViewById(R.id.tv_createTime);
            approvalStatus = view.findViewById(R.id.tv_approvalStatus);
            studentName = view.findViewById(R.id.tv_studentName);
            className = view.findViewById(R.id.tv_schoolClassName);
            checkBox =  view.findViewById(R.id.checkbox);
            image =  view.findViewById(R.id.img);
        }

        TextView createTime;
        TextView approvalStatus;
        TextView studentName;
        TextView className;
        CheckBox checkBox;
        ImageView image;
    }

    /**
     * 监听事件
     */
    public interface StudentItemClickListener {
        //监听item
        void onItemClick(View view);

        /**
         * Receives the row view on a long press; the adapter always reports the press as consumed,
         * whatever this does.
         */
        void onItemLongClick(View view);
    }


}
