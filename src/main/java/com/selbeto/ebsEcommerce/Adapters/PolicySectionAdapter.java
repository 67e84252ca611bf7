/*
 * Feeds the privacy policy's ExpandableListView: one group per section title, and under it that
 * section's lines, looked up in the details map by the title itself. Group rows come from the
 * item_policy_section layout, child rows from item_policy_line. The list and map passed in are
 * kept as they are, not copied.
 */
package com.selbeto.ebsEcommerce.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selbeto.ebsEcommerce.R;

import java.util.HashMap;
import java.util.List;

public class PolicySectionAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> sectionTitles;
    private HashMap<String, List<String>> sectionLines;

    public PolicySectionAdapter(Context context, List<String> sectionTitles,
                                HashMap<String, List<String>> sectionLines) {
        this.context = context;
        this.sectionTitles = sectionTitles;
        this.sectionLines = sectionLines;
    }

    @Override
    public int getGroupCount() {
        return sectionTitles.size();
    }

    /**
     * A title with no entry in the map has no lines, so its group opens empty.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> lines = sectionLines.get(sectionTitles.get(groupPosition));
        return lines == null ? 0 : lines.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sectionTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sectionLines.get(sectionTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_policy_section, parent, false);
        }
        TextView titleText = convertView.findViewById(R.id.lblPolicySection);
        titleText.setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_policy_line, parent, false);
        }
        TextView lineText = convertView.findViewById(R.id.lblPolicyLine);
        lineText.setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    /**
     * Lines are text only; tapping one does nothing.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
