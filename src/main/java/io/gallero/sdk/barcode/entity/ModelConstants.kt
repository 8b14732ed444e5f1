/*
 * Defines two read-only lookup tables that give barcode document data its display text, both keyed
 * by dotted paths such as "BoardingPass.Leg.SeatNumber", where each segment before the last names
 * a document or sub-document. fieldProps maps a field path to a FieldProperties holding a display
 * label and a DisplayState. docProps maps a document or sub-document path, such as
 * "DEMedicalPlan.Subheading.Medicine", to a DocumentProperties holding its display name. Each
 * factory call is passed straight to mapOf, so it must return a key/value Pair. Field paths extend
 * document paths, so a field is placed under its document by stripping its last segment.
 */
package io.gallero.sdk.barcode.entity

import io.gallero.sdk.genericdocument.DocumentProperties
import io.gallero.sdk.genericdocument.FieldProperties
import io.gallero.sdk.genericdocument.FieldProperties.DisplayState

/**
 * As a Kotlin object this is a single shared instance, and both maps are built once, when the
 * object is first accessed. Lookups use the full dotted path: a path not listed gives null from
 * get, so callers must decide how to show unknown fields. Labels may repeat across documents (for
 * example "Birth Date" for medical plan, ID card and medical certificate), because only the path
 * key must be unique. mapOf keeps the last value for a repeated key, so a new entry that reuses an
 * existing path silently replaces the earlier one rather than failing. Entries keep insertion
 * order when iterated.
 */
object ModelConstants {
    // Display properties of barcode document fields, keyed by field path.
    val fieldProps: Map<String, FieldProperties> = mapOf(
        Pair(
            "BoardingPass.ElectronicTicketIndicator",
            FieldProperties(
                "Electronic Ticket Indicator.",
                DisplayState.AlwaysVisible
            )
        ),
        FieldPropertiesFactory.create(
            "Format Code",
            DisplayState.AlwaysVisible,
            "BoardingPass.FormatCode"
        ),
        FieldPropertiesFactory.create(
            "Number Of Legs",
            DisplayState.AlwaysVisible,
            "BoardingPass.NumberOfLegs"
        ),
        FieldPropertiesFactory.create(
            "Passenger Name",
            DisplayState.AlwaysVisible,
            "BoardingPass.PassengerName"
        ),
        FieldPropertiesFactory.create(
            "Security Data",
            DisplayState.AlwaysVisible,
            "BoardingPass.SecurityData"
        ),
        FieldPropertiesFactory.create(
            "Security Data Type",
            DisplayState.AlwaysVisible,
            "BoardingPass.SecurityDataType"
        ),
        FieldPropertiesFactory.create(
            "Airline Designator Of Boarding Pass Issuer",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.AirlineDesignatorOfBoardingPassIssuer"
        ),
        FieldPropertiesFactory.create(
            "Airline Numeric Code",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.AirlineNumericCode"
        ),
        FieldPropertiesFactory.create(
            "Baggage Tag License Plate Numbers",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.BaggageTagLicensePlateNumbers"
        ),
        FieldPropertiesFactory.create(
            "Check In Sequence Number",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.CheckInSequenceNumber"
        ),
        FieldPropertiesFactory.create(
            "Compartment Code",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.CompartmentCode"
        ),
        FieldPropertiesFactory.create(
            "Date Of Boarding Pass Issuance Julian",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.DateOfBoardingPassIssuanceJulian"
        ),
        FieldPropertiesFactory.create(
            "Date Of Flight Julian",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.DateOfFlightJulian"
        ),
        FieldPropertiesFactory.create(
            "Departure Airport Code",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.DepartureAirportCode"
        ),
        FieldPropertiesFactory.create(
            "Destination Airport Code",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.DestinationAirportCode"
        ),
        FieldPropertiesFactory.create(
            "Document Form Serial Number",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.DocumentFormSerialNumber"
        ),
        FieldPropertiesFactory.create(
            "Document Type",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.DocumentType"
        ),
        FieldPropertiesFactory.create(
            "Fast Track",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.FastTrack"
        ),
        FieldPropertiesFactory.create(
            "First Non Consecutive Baggage Tag License Plate Number",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.FirstNonConsecutiveBaggageTagLicensePlateNumber"
        ),
        FieldPropertiesFactory.create(
            "Flight Number",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.FlightNumber"
        ),
        FieldPropertiesFactory.create(
            "For Individual Airline Use",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.ForIndividualAirlineUse"
        ),
        FieldPropertiesFactory.create(
            "Free Baggage Allowance",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.FreeBaggageAllowance"
        ),
        FieldPropertiesFactory.create(
            "Frequent Flyer Airline Designator",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.FrequentFlyerAirlineDesignator"
        ),
        FieldPropertiesFactory.create(
            "Frequent Flyer Number",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.FrequentFlyerNumber"
        ),
        FieldPropertiesFactory.create(
            "IDAD Indicator",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.IDADIndicator"
        ),
        FieldPropertiesFactory.create(
            "International Documentation Verification",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.InternationalDocumentationVerification"
        ),
        FieldPropertiesFactory.create(
            "Marketing Carrier Designator",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.MarketingCarrierDesignator"
        ),
        FieldPropertiesFactory.create(
            "Operating Carrier Designator",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.OperatingCarrierDesignator"
        ),
        FieldPropertiesFactory.create(
            "Operating Carrier PNR Code",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.OperatingCarrierPNRCode"
        ),
        FieldPropertiesFactory.create(
            "Passenger Description",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.PassengerDescription"
        ),
        FieldPropertiesFactory.create(
            "Passenger Status",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.PassengerStatus"
        ),
        FieldPropertiesFactory.create(
            "Seat Number",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.SeatNumber"
        ),
        FieldPropertiesFactory.create(
            "Second Non Consecutive Baggage Tag License Plate Number",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.SecondNonConsecutiveBaggageTagLicensePlateNumber"
        ),
        FieldPropertiesFactory.create(
            "Selectee Indicator",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.SelecteeIndicator"
        ),
        FieldPropertiesFactory.create(
            "Source Of Boarding Pass Issuance",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.SourceOfBoardingPassIssuance"
        ),
        FieldPropertiesFactory.create(
            "Source Of Check In",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.SourceOfCheckIn"
        ),
        FieldPropertiesFactory.create(
            "Version Number",
            DisplayState.AlwaysVisible,
            "BoardingPass.Leg.VersionNumber"
        ),
        FieldPropertiesFactory.create(
            "Additional Billing Information",
            DisplayState.AlwaysVisible,
            "SwissQR.AdditionalBillingInformation"
        ),
        FieldPropertiesFactory.create(
            "Additional Info Trailer",
            DisplayState.AlwaysVisible,
            "SwissQR.AdditionalInfoTrailer"
        ),
        FieldPropertiesFactory.create(
            "Additional Info Unstructured",
            DisplayState.AlwaysVisible,
            "SwissQR.AdditionalInfoUnstructured"
        ),
        FieldPropertiesFactory.create(
            "Alternative Procedure Parameter",
            DisplayState.AlwaysVisible,
            "SwissQR.AlternativeProcedureParameter"
        ),
        FieldPropertiesFactory.create(
            "Amount",
            DisplayState.AlwaysVisible,
            "SwissQR.Amount"
        ),
        FieldPropertiesFactory.create(
            "Currency",
            DisplayState.AlwaysVisible,
            "SwissQR.Currency"
        ),
        FieldPropertiesFactory.create(
            "Debtor Address Type",
            DisplayState.AlwaysVisible,
            "SwissQR.DebtorAddressType"
        ),
        FieldPropertiesFactory.create(
            "Debtor Building Or Address Line 2",
            DisplayState.AlwaysVisible,
            "SwissQR.DebtorBuildingOrAddressLine2"
        ),
        FieldPropertiesFactory.create(
            "Debtor Country",
            DisplayState.AlwaysVisible,
            "SwissQR.DebtorCountry"
        ),
        FieldPropertiesFactory.create(
            "Debtor Name",
            DisplayState.AlwaysVisible,
            "SwissQR.DebtorName"
        ),
        FieldPropertiesFactory.create(
            "Debtor Place",
            DisplayState.AlwaysVisible,
            "SwissQR.DebtorPlace"
        ),
        FieldPropertiesFactory.create(
            "Debtor Postal Code",
            DisplayState.AlwaysVisible,
            "SwissQR.DebtorPostalCode"
        ),
        FieldPropertiesFactory.create(
            "Debtor Street Or Address Line 1",
            DisplayState.AlwaysVisible,
            "SwissQR.DebtorStreetOrAddressLine1"
        ),
        FieldPropertiesFactory.create(
            "Due Date",
            DisplayState.AlwaysVisible,
            "SwissQR.DueDate"
        ),
        FieldPropertiesFactory.create(
            "Encoding",
            DisplayState.AlwaysVisible,
            "SwissQR.Encoding"
        ),
        FieldPropertiesFactory.create(
            "Final Payee Address Type",
            DisplayState.AlwaysVisible,
            "SwissQR.FinalPayeeAddressType"
        ),
        FieldPropertiesFactory.create(
            "Final Payee Building Or Address Line 2",
            DisplayState.AlwaysVisible,
            "SwissQR.FinalPayeeBuildingOrAddressLine2"
        ),
        FieldPropertiesFactory.create(
            "Final Payee Country",
            DisplayState.AlwaysVisible,
            "SwissQR.FinalPayeeCountry"
        ),
        FieldPropertiesFactory.create(
            "Final PayeeName",
            DisplayState.AlwaysVisible,
            "SwissQR.FinalPayeeName"
        ),
        FieldPropertiesFactory.create(
            "Final Payee Place",
            DisplayState.AlwaysVisible,
            "SwissQR.FinalPayeePlace"
        ),
        FieldPropertiesFactory.create(
            "Final Payee Postal Code",
            DisplayState.AlwaysVisible,
            "SwissQR.FinalPayeePostalCode"
        ),
        FieldPropertiesFactory.create(
            "Final Payee Street Or Address Line 1",
            DisplayState.AlwaysVisible,
            "SwissQR.FinalPayeeStreetOrAddressLine1"
        ),
        FieldPropertiesFactory.create(
            "IBAN",
            DisplayState.AlwaysVisible,
            "SwissQR.IBAN"
        ),
        FieldPropertiesFactory.create(
            "Major Version",
            DisplayState.AlwaysVisible,
            "SwissQR.MajorVersion"
        ),
        FieldPropertiesFactory.create(
            "Payee Address Type",
            DisplayState.AlwaysVisible,
            "SwissQR.PayeeAddressType"
        ),
        FieldPropertiesFactory.create(
            "Payee Building Or Address Line 2",
            DisplayState.AlwaysVisible,
            "SwissQR.PayeeBuildingOrAddressLine2"
        ),
        FieldPropertiesFactory.create(
            "Payee Country",
            DisplayState.AlwaysVisible,
            "SwissQR.PayeeCountry"
        ),
        FieldPropertiesFactory.create(
            "Payee Name",
            DisplayState.AlwaysVisible,
            "SwissQR.PayeeName"
        ),
        FieldPropertiesFactory.create(
            "Payee Place",
            DisplayState.AlwaysVisible,
            "SwissQR.PayeePlace"
        ),
        FieldPropertiesFactory.create(
            "Payee Postal Code",
            DisplayState.AlwaysVisible,
            "SwissQR.PayeePostalCode"
        ),
        FieldPropertiesFactory.create(
            "Payee Street Or Address Line 1",
            DisplayState.AlwaysVisible,
            "SwissQR.PayeeStreetOrAddressLine1"
        ),
        FieldPropertiesFactory.create(
            "Payment Reference",
            DisplayState.AlwaysVisible,
            "SwissQR.PaymentReference"
        ),
        FieldPropertiesFactory.create(
            "Payment Reference Type",
            DisplayState.AlwaysVisible,
            "SwissQR.PaymentReferenceType"
        ),
        FieldPropertiesFactory.create(
            "Current Page",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.CurrentPage"
        ),
        FieldPropertiesFactory.create(
            "Document Version Number",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.DocumentVersionNumber"
        ),
        FieldPropertiesFactory.create(
            "GUID",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.GUID"
        ),
        FieldPropertiesFactory.create(
            "Language Country Code",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.LanguageCountryCode"
        ),
        FieldPropertiesFactory.create(
            "Patch Version Number",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.PatchVersionNumber"
        ),
        FieldPropertiesFactory.create(
            "Total Number Of Pages",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.TotalNumberOfPages"
        ),
        FieldPropertiesFactory.create(
            "Allergies And Intolerances",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.AllergiesAndIntolerances"
        ),
        FieldPropertiesFactory.create(
            "Birth Date",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.BirthDate"
        ),
        FieldPropertiesFactory.create(
            "Breast Feeding",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.BreastFeeding"
        ),
        FieldPropertiesFactory.create(
            "Creatinine Value",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.CreatinineValue"
        ),
        FieldPropertiesFactory.create(
            "First Name",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.FirstName"
        ),
        FieldPropertiesFactory.create(
            "Gender",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.Gender"
        ),
        FieldPropertiesFactory.create(
            "Height",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.Height"
        ),
        FieldPropertiesFactory.create(
            "Last Name",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.LastName"
        ),
        FieldPropertiesFactory.create(
            "Patient Free Text",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.PatientFreeText"
        ),
        FieldPropertiesFactory.create(
            "Patient ID",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.PatientID"
        ),
        FieldPropertiesFactory.create(
            "Pre Name",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.PreName"
        ),
        FieldPropertiesFactory.create(
            "Pregnant",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.Pregnant"
        ),
        FieldPropertiesFactory.create(
            "Suffix",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.Suffix"
        ),
        FieldPropertiesFactory.create(
            "Title",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.Title"
        ),
        FieldPropertiesFactory.create(
            "Weight",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Patient.Weight"
        ),
        FieldPropertiesFactory.create(
            "Doctor Number",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Doctor.DoctorNumber"
        ),
        FieldPropertiesFactory.create(
            "Email",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Doctor.Email"
        ),
        FieldPropertiesFactory.create(
            "Hospital ID",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Doctor.HospitalID"
        ),
        FieldPropertiesFactory.create(
            "Issuer Name",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Doctor.IssuerName"
        ),
        FieldPropertiesFactory.create(
            "Issuing Date And Time",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Doctor.IssuingDateAndTime"
        ),
        FieldPropertiesFactory.create(
            "Pharmacy ID",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Doctor.PharmacyID"
        ),
        FieldPropertiesFactory.create(
            "Place",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Doctor.Place"
        ),
        FieldPropertiesFactory.create(
            "Postal Code",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Doctor.PostalCode"
        ),
        FieldPropertiesFactory.create(
            "Street",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Doctor.Street"
        ),
        FieldPropertiesFactory.create(
            "Telephone Number",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Doctor.TelephoneNumber"
        ),
        FieldPropertiesFactory.create(
            "General Note",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.GeneralNote"
        ),
        FieldPropertiesFactory.create(
            "Key Words",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.KeyWords"
        ),
        FieldPropertiesFactory.create(
            "Subheading Free Text",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.SubheadingFreeText"
        ),
        FieldPropertiesFactory.create(
            "Dosage Form",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.DosageForm"
        ),
        FieldPropertiesFactory.create(
            "Dosage Form Free Text",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.DosageFormFreeText"
        ),
        FieldPropertiesFactory.create(
            "Dosage Free Text",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.DosageFreeText"
        ),
        FieldPropertiesFactory.create(
            "Dosing Unit",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.DosingUnit"
        ),
        FieldPropertiesFactory.create(
            "Dosing Unit Free Text",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.DosingUnitFreeText"
        ),
        FieldPropertiesFactory.create(
            "Drug Name",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.DrugName"
        ),
        FieldPropertiesFactory.create(
            "Evening",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.Evening"
        ),
        FieldPropertiesFactory.create(
            "General Notes",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.GeneralNotes"
        ),
        FieldPropertiesFactory.create(
            "Midday",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.Midday"
        ),
        FieldPropertiesFactory.create(
            "Morning",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.Morning"
        ),
        FieldPropertiesFactory.create(
            "Night",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.Night"
        ),
        FieldPropertiesFactory.create(
            "Pharmaceutical Number",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.PharmaceuticalNumber"
        ),
        FieldPropertiesFactory.create(
            "Reason For Treatment",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.ReasonForTreatment"
        ),
        FieldPropertiesFactory.create(
            "Relevant Info",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.RelevantInfo"
        ),
        FieldPropertiesFactory.create(
            "Active Substance",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.Substance.ActiveSubstance"
        ),
        FieldPropertiesFactory.create(
            "Potency",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Medicine.Substance.Potency"
        ),
        FieldPropertiesFactory.create(
            "General Information",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Prescription.GeneralInformation"
        ),
        FieldPropertiesFactory.create(
            "Prescription Free Text",
            DisplayState.AlwaysVisible,
            "DEMedicalPlan.Subheading.Prescription.PrescriptionFreeText"
        ),
        FieldPropertiesFactory.create(
            "Birth Date",
            DisplayState.AlwaysVisible,
            "IDCardPDF417.BirthDate"
        ),
        FieldPropertiesFactory.create(
            "Date Expired",
            DisplayState.AlwaysVisible,
            "IDCardPDF417.DateExpired"
        ),
        FieldPropertiesFactory.create(
            "Date Issued",
            DisplayState.AlwaysVisible,
            "IDCardPDF417.DateIssued"
        ),
        FieldPropertiesFactory.create(
            "Document Code",
            DisplayState.AlwaysVisible,
            "IDCardPDF417.DocumentCode"
        ),
        FieldPropertiesFactory.create(
            "First Name",
            DisplayState.AlwaysVisible,
            "IDCardPDF417.FirstName"
        ),
        FieldPropertiesFactory.create(
            "Last Name",
            DisplayState.AlwaysVisible,
            "IDCardPDF417.LastName"
        ),
        FieldPropertiesFactory.create(
            "Optional",
            DisplayState.AlwaysVisible,
            "IDCardPDF417.Optional"
        ),
        FieldPropertiesFactory.create(
            "Application Identifier",
            DisplayState.AlwaysVisible,
            "GS1.Element.ApplicationIdentifier"
        ),
        FieldPropertiesFactory.create(
            "Data Title",
            DisplayState.AlwaysVisible,
            "GS1.Element.DataTitle"
        ),
        FieldPropertiesFactory.create(
            "Description",
            DisplayState.AlwaysVisible,
            "GS1.Element.ElementDescription"
        ),
        FieldPropertiesFactory.create(
            "Raw Value",
            DisplayState.AlwaysVisible,
            "GS1.Element.RawValue"
        ),
        FieldPropertiesFactory.create(
            "Error Code",
            DisplayState.AlwaysVisible,
            "GS1.Element.ValidationError.Code"
        ),
        FieldPropertiesFactory.create(
            "Reason",
            DisplayState.AlwaysVisible,
            "GS1.Element.ValidationError.Reason"
        ),
        FieldPropertiesFactory.create(
            "Amount",
            DisplayState.AlwaysVisible,
            "SEPA.Amount"
        ),
        FieldPropertiesFactory.create(
            "Character Set",
            DisplayState.AlwaysVisible,
            "SEPA.CharacterSet"
        ),
        FieldPropertiesFactory.create(
            "Identification",
            DisplayState.AlwaysVisible,
            "SEPA.Identification"
        ),
        FieldPropertiesFactory.create(
            "Information",
            DisplayState.AlwaysVisible,
            "SEPA.Information"
        ),
        FieldPropertiesFactory.create(
            "Purpose",
            DisplayState.AlwaysVisible,
            "SEPA.Purpose"
        ),
        FieldPropertiesFactory.create(
            "Receiver BIC",
            DisplayState.AlwaysVisible,
            "SEPA.ReceiverBIC"
        ),
        FieldPropertiesFactory.create(
            "Receiver IBAN",
            DisplayState.AlwaysVisible,
            "SEPA.ReceiverIBAN"
        ),
        FieldPropertiesFactory.create(
            "Receiver Name",
            DisplayState.AlwaysVisible,
            "SEPA.ReceiverName"
        ),
        FieldPropertiesFactory.create(
            "Remittance",
            DisplayState.AlwaysVisible,
            "SEPA.Remittance"
        ),
        FieldPropertiesFactory.create(
            "Service Tag",
            DisplayState.AlwaysVisible,
            "SEPA.ServiceTag"
        ),
        FieldPropertiesFactory.create(
            "Version",
            DisplayState.AlwaysVisible,
            "SEPA.Version"
        ),
        FieldPropertiesFactory.create(
            "Accident",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.Accident"
        ),
        FieldPropertiesFactory.create(
            "Assigned To Accident Insurance Doctor",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.AssignedToAccidentInsuranceDoctor"
        ),
        FieldPropertiesFactory.create(
            "Birth Date",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.BirthDate"
        ),
        FieldPropertiesFactory.create(
            "Child Needs Care From",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.ChildNeedsCareFrom"
        ),
        FieldPropertiesFactory.create(
            "Child Needs Care Until",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.ChildNeedsCareUntil"
        ),
        FieldPropertiesFactory.create(
            "Diagnose",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.Diagnose"
        ),
        FieldPropertiesFactory.create(
            "Diagnosed On",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.DiagnosedOn"
        ),
        FieldPropertiesFactory.create(
            "Doctor Number",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.DoctorNumber"
        ),
        FieldPropertiesFactory.create(
            "Document Date",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.DocumentDate"
        ),
        FieldPropertiesFactory.create(
            "First Name",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.FirstName"
        ),
        FieldPropertiesFactory.create(
            "Health Insurance Number",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.HealthInsuranceNumber"
        ),
        FieldPropertiesFactory.create(
            "Incapable Of Work Since",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.IncapableOfWorkSince"
        ),
        FieldPropertiesFactory.create(
            "Incapable Of Work Until",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.IncapableOfWorkUntil"
        ),
        FieldPropertiesFactory.create(
            "Initial Certificate",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.InitialCertificate"
        ),
        FieldPropertiesFactory.create(
            "Insured Person Number",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.InsuredPersonNumber"
        ),
        FieldPropertiesFactory.create(
            "Last Name",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.LastName"
        ),
        FieldPropertiesFactory.create(
            "Place Of Operation Number",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.PlaceOfOperationNumber"
        ),
        FieldPropertiesFactory.create(
            "Renewed Certificate",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.RenewedCertificate"
        ),
        FieldPropertiesFactory.create(
            "Requires Care",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.RequiresCare"
        ),
        FieldPropertiesFactory.create(
            "Status",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.Status"
        ),
        FieldPropertiesFactory.create(
            "Work Accident",
            DisplayState.AlwaysVisible,
            "MedicalCertificate.WorkAccident"
        ),
        FieldPropertiesFactory.create(
            "Raw Value",
            DisplayState.AlwaysVisible,
            "VCard.Entry.RawValue"
        ),
        FieldPropertiesFactory.create(
            "Type Modifier",
            DisplayState.AlwaysVisible,
            "VCard.Entry.TypeModifier"
        ),
        FieldPropertiesFactory.create(
            "Value",
            DisplayState.AlwaysVisible,
            "VCard.Entry.Value"
        ),
        FieldPropertiesFactory.create(
            "Address",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.Address"
        ),
        FieldPropertiesFactory.create(
            "Birth date",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.BirthDate"
        ),
        FieldPropertiesFactory.create(
            "Card expiry",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.CardExpiry"
        ),
        FieldPropertiesFactory.create(
            "Card number",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.CardNumber"
        ),
        FieldPropertiesFactory.create(
            "City",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.City"
        ),
        FieldPropertiesFactory.create(
            "Error control code",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.ErrorControlCode"
        ),
        FieldPropertiesFactory.create(
            "Eye Color",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.EyeColor"
        ),
        FieldPropertiesFactory.create(
            "Given names",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.GivenNames"
        ),
        FieldPropertiesFactory.create(
            "Hair color",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.HairColor"
        ),
        FieldPropertiesFactory.create(
            "Height",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.Height"
        ),
        FieldPropertiesFactory.create(
            "Last name",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.LastName"
        ),
        FieldPropertiesFactory.create(
            "Personal health number",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.PersonalHealthNumber"
        ),
        FieldPropertiesFactory.create(
            "Postal code",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.PostalCode"
        ),
        FieldPropertiesFactory.create(
            "Province",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.Province"
        ),
        FieldPropertiesFactory.create(
            "Province code",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.ProvinceCode"
        ),
        FieldPropertiesFactory.create(
            "Security function",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.SecurityFunction"
        ),
        FieldPropertiesFactory.create(
            "Security version",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.SecurityVersion"
        ),
        FieldPropertiesFactory.create(
            "Sex",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.Sex"
        ),
        FieldPropertiesFactory.create(
            "Version",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.Version"
        ),
        FieldPropertiesFactory.create(
            "Weight",
            DisplayState.AlwaysVisible,
            "BritishColumbiaDriverLicense.Weight"
        ),
        FieldPropertiesFactory.create(
            "Issuer Identification Number",
            DisplayState.AlwaysVisible,
            "AAMVA.IssuerIdentificationNumber"
        ),
        FieldPropertiesFactory.create(
            "Jurisdiction Version Number",
            DisplayState.AlwaysVisible,
            "AAMVA.JurisdictionVersionNumber"
        ),
        FieldPropertiesFactory.create(
            "Version",
            DisplayState.AlwaysVisible,
            "AAMVA.Version"
        ),
        FieldPropertiesFactory.create(
            "Address City",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.AddressCity"
        ),
        FieldPropertiesFactory.create(
            "Address Jurisdiction Code",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.AddressJurisdictionCode"
        ),
        FieldPropertiesFactory.create(
            "Address Street",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.AddressStreet"
        ),
        FieldPropertiesFactory.create(
            "Address Zip Code",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.AddressZipCode"
        ),
        FieldPropertiesFactory.create(
            "Business Name",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.BusinessName"
        ),
        FieldPropertiesFactory.create(
            "Family Name",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.FamilyName"
        ),
        FieldPropertiesFactory.create(
            "First Lien Holder Id",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.FirstLienHolderId"
        ),
        FieldPropertiesFactory.create(
            "First Lien Holder Name",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.FirstLienHolderName"
        ),
        FieldPropertiesFactory.create(
            "Given Name",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.GivenName"
        ),
        FieldPropertiesFactory.create(
            "New Used Indicator",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.NewUsedIndicator"
        ),
        FieldPropertiesFactory.create(
            "Odometer Date",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.OdometerDate"
        ),
        FieldPropertiesFactory.create(
            "Odometer Disclosure",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.OdometerDisclosure"
        ),
        FieldPropertiesFactory.create(
            "Odometer Reading Kilometers",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.OdometerReadingKilometers"
        ),
        FieldPropertiesFactory.create(
            "Odometer Reading Mileage",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.OdometerReadingMileage"
        ),
        FieldPropertiesFactory.create(
            "Previous Title Number",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.PreviousTitleNumber"
        ),
        FieldPropertiesFactory.create(
            "Previous Titling Jurisdiction",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.PreviousTitlingJurisdiction"
        ),
        FieldPropertiesFactory.create(
            "Title Brand",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.TitleBrand"
        ),
        FieldPropertiesFactory.create(
            "Title Issue Date",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.TitleIssueDate"
        ),
        FieldPropertiesFactory.create(
            "Title Number",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.TitleNumber"
        ),
        FieldPropertiesFactory.create(
            "Titling Jurisdiction",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.TitlingJurisdiction"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Body Style",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.VehicleBodyStyle"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Color",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.VehicleColor"
        ),
        FieldPropertiesFactory.create(
            "Vehicle identification number",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.VehicleIdentificationNumber"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Make",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.VehicleMake"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Model",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.VehicleModel"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Model Year.",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.VehicleModelYear"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Purchase Date",
            DisplayState.AlwaysVisible,
            "AAMVA.TitleData.VehiclePurchaseDate"
        ),
        FieldPropertiesFactory.create(
            "Address City",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.AddressCity"
        ),
        FieldPropertiesFactory.create(
            "Address Jurisdiction Code",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.AddressJurisdictionCode"
        ),
        FieldPropertiesFactory.create(
            "Address Street",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.AddressStreet"
        ),
        FieldPropertiesFactory.create(
            "Address Zip Code",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.AddressZipCode"
        ),
        FieldPropertiesFactory.create(
            "Axles",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.Axles"
        ),
        FieldPropertiesFactory.create(
            "Business Name",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.BusinessName"
        ),
        FieldPropertiesFactory.create(
            "Fuel",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.Fuel"
        ),
        FieldPropertiesFactory.create(
            "Gross Vehicle Weight",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.GrossVehicleWeight"
        ),
        FieldPropertiesFactory.create(
            "Registrant Family Name",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.RegistrantFamilyName"
        ),
        FieldPropertiesFactory.create(
            "Registrant Given Name",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.RegistrantGivenName"
        ),
        FieldPropertiesFactory.create(
            "Registration Expiry Date",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.RegistrationExpiryDate"
        ),
        FieldPropertiesFactory.create(
            "Registration Issue Date",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.RegistrationIssueDate"
        ),
        FieldPropertiesFactory.create(
            "Registration Plate Number",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.RegistrationPlateNumber"
        ),
        FieldPropertiesFactory.create(
            "Registration Window Sticker Decal",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.RegistrationWindowStickerDecal"
        ),
        FieldPropertiesFactory.create(
            "Registration Year",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.RegistrationYear"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Body Style",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.VehicleBodyStyle"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Color",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.VehicleColor"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Identification Number",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.VehicleIdentificationNumber"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Make",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.VehicleMake"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Model",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.VehicleModel"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Model Year",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.VehicleModelYear"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Use",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrationData.VehicleUse"
        ),
        FieldPropertiesFactory.create(
            "Carrier Name",
            DisplayState.AlwaysVisible,
            "AAMVA.MotorCarrierData.CarrierName"
        ),
        FieldPropertiesFactory.create(
            "City",
            DisplayState.AlwaysVisible,
            "AAMVA.MotorCarrierData.City"
        ),
        FieldPropertiesFactory.create(
            "Jurisdiction",
            DisplayState.AlwaysVisible,
            "AAMVA.MotorCarrierData.Jurisdiction"
        ),
        FieldPropertiesFactory.create(
            "Street Address",
            DisplayState.AlwaysVisible,
            "AAMVA.MotorCarrierData.StreetAddress"
        ),
        FieldPropertiesFactory.create(
            "USDOT Number",
            DisplayState.AlwaysVisible,
            "AAMVA.MotorCarrierData.USDOTNumber"
        ),
        FieldPropertiesFactory.create(
            "Zip",
            DisplayState.AlwaysVisible,
            "AAMVA.MotorCarrierData.Zip"
        ),
        FieldPropertiesFactory.create(
            "Address",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.Address"
        ),
        FieldPropertiesFactory.create(
            "Base Jurisdiction Registered Weight",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.BaseJurisdictionRegisteredWeight"
        ),
        FieldPropertiesFactory.create(
            "Carrier Name Registrant",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.CarrierNameRegistrant"
        ),
        FieldPropertiesFactory.create(
            "City",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.City"
        ),
        FieldPropertiesFactory.create(
            "Gross Vehicle Weight",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.GrossVehicleWeight"
        ),
        FieldPropertiesFactory.create(
            "Jurisdiction",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.Jurisdiction"
        ),
        FieldPropertiesFactory.create(
            "Model Year",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.ModelYear"
        ),
        FieldPropertiesFactory.create(
            "Number Of Seats",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.NumberOfSeats"
        ),
        FieldPropertiesFactory.create(
            "Registration Decal Number",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.RegistrationDecalNumber"
        ),
        FieldPropertiesFactory.create(
            "Registration Enforcement Date",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.RegistrationEnforcementDate"
        ),
        FieldPropertiesFactory.create(
            "Registration Expiration Date",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.RegistrationExpirationDate"
        ),
        FieldPropertiesFactory.create(
            "Registration Issue Date",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.RegistrationIssueDate"
        ),
        FieldPropertiesFactory.create(
            "Registration Plate Number",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.RegistrationPlateNumber"
        ),
        FieldPropertiesFactory.create(
            "Registration Year",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.RegistrationYear"
        ),
        FieldPropertiesFactory.create(
            "Type Of Vehicle",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.TypeOfVehicle"
        ),
        FieldPropertiesFactory.create(
            "Unit Number",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.UnitNumber"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Identification Number",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.VehicleIdentificationNumber"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Make",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.VehicleMake"
        ),
        FieldPropertiesFactory.create(
            "Zip Code",
            DisplayState.AlwaysVisible,
            "AAMVA.RegistrantAndVehicleData.ZipCode"
        ),
        FieldPropertiesFactory.create(
            "First Owner Id Number",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.FirstOwnerIdNumber"
        ),
        FieldPropertiesFactory.create(
            "First Owner Last Name",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.FirstOwnerLastName"
        ),
        FieldPropertiesFactory.create(
            "First Owner Legal Status",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.FirstOwnerLegalStatus"
        ),
        FieldPropertiesFactory.create(
            "First Owner Middle Name",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.FirstOwnerMiddleName"
        ),
        FieldPropertiesFactory.create(
            "First Owner Name",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.FirstOwnerName"
        ),
        FieldPropertiesFactory.create(
            "First Owner Total Name",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.FirstOwnerTotalName"
        ),
        FieldPropertiesFactory.create(
            "Mailing Address 1",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.MailingAddress1"
        ),
        FieldPropertiesFactory.create(
            "Mailing Address 2",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.MailingAddress2"
        ),
        FieldPropertiesFactory.create(
            "Mailing City",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.MailingCity"
        ),
        FieldPropertiesFactory.create(
            "Mailing Jurisdiction Code",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.MailingJurisdictionCode"
        ),
        FieldPropertiesFactory.create(
            "Mailing Zip Code",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.MailingZipCode"
        ),
        FieldPropertiesFactory.create(
            "Residence Address 1",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.ResidenceAddress1"
        ),
        FieldPropertiesFactory.create(
            "Residence Address 2",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.ResidenceAddress2"
        ),
        FieldPropertiesFactory.create(
            "Residence City",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.ResidenceCity"
        ),
        FieldPropertiesFactory.create(
            "Residence Jurisdiction Code",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.ResidenceJurisdictionCode"
        ),
        FieldPropertiesFactory.create(
            "Residence Zip Code",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.ResidenceZipCode"
        ),
        FieldPropertiesFactory.create(
            "Second Owner Id Number",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.SecondOwnerIdNumber"
        ),
        FieldPropertiesFactory.create(
            "Second Owner Last Name",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.SecondOwnerLastName"
        ),
        FieldPropertiesFactory.create(
            "Second Owner Legal Status",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.SecondOwnerLegalStatus"
        ),
        FieldPropertiesFactory.create(
            "Second Owner Middle Name",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.SecondOwnerMiddleName"
        ),
        FieldPropertiesFactory.create(
            "Second Owner Name",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.SecondOwnerName"
        ),
        FieldPropertiesFactory.create(
            "Second Owner Total Name",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleOwnerData.SecondOwnerTotalName"
        ),
        FieldPropertiesFactory.create(
            "Body Style",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.BodyStyle"
        ),
        FieldPropertiesFactory.create(
            "Date Junked",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.DateJunked"
        ),
        FieldPropertiesFactory.create(
            "Date Recovered",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.DateRecovered"
        ),
        FieldPropertiesFactory.create(
            "Date Stolen",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.DateStolen"
        ),
        FieldPropertiesFactory.create(
            "Engine Displacement",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.EngineDisplacement"
        ),
        FieldPropertiesFactory.create(
            "Engine Size",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.EngineSize"
        ),
        FieldPropertiesFactory.create(
            "Fuel Type",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.FuelType"
        ),
        FieldPropertiesFactory.create(
            "Horsepower",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.Horsepower"
        ),
        FieldPropertiesFactory.create(
            "IFTA Indicator",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.IFTAIndicator"
        ),
        FieldPropertiesFactory.create(
            "IRP Indicator",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.IRPIndicator"
        ),
        FieldPropertiesFactory.create(
            "Junked Indicator",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.JunkedIndicator"
        ),
        FieldPropertiesFactory.create(
            "MSRP",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.MSRP"
        ),
        FieldPropertiesFactory.create(
            "Major Code",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.MajorCode"
        ),
        FieldPropertiesFactory.create(
            "Make Year",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.MakeYear"
        ),
        FieldPropertiesFactory.create(
            "Manufacture Gross Weight",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.ManufactureGrossWeight"
        ),
        FieldPropertiesFactory.create(
            "Minor Code",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.MinorCode"
        ),
        FieldPropertiesFactory.create(
            "Number Of Axles",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.NumberOfAxles"
        ),
        FieldPropertiesFactory.create(
            "Number Of Cylinders",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.NumberOfCylinders"
        ),
        FieldPropertiesFactory.create(
            "Number Of Doors",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.NumberOfDoors"
        ),
        FieldPropertiesFactory.create(
            "Stolen Indicator",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.StolenIndicator"
        ),
        FieldPropertiesFactory.create(
            "Transmission Code",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.TransmissionCode"
        ),
        FieldPropertiesFactory.create(
            "Unladen Weight",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.UnladenWeight"
        ),
        FieldPropertiesFactory.create(
            "VLT Clac From Date",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.VLTClacFromDate"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Id Number",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.VehicleIdNumber"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Identification Number",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.VehicleIdentificationNumber"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Make",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.VehicleMake"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Model",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.VehicleModel"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Status Code",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.VehicleStatusCode"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Type Code",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleData.VehicleTypeCode"
        ),
        FieldPropertiesFactory.create(
            "Inspection Address",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.InspectionAddress"
        ),
        FieldPropertiesFactory.create(
            "Inspection Air Pollution Device Conditions",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.InspectionAirPollutionDeviceConditions"
        ),
        FieldPropertiesFactory.create(
            "Inspection Facility Identifier",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.InspectionFacilityIdentifier"
        ),
        FieldPropertiesFactory.create(
            "Inspection Form Number Current",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.InspectionFormOrStickerNumberCurrent"
        ),
        FieldPropertiesFactory.create(
            "Inspection Form Number Previous",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.InspectionFormOrStickerNumberPrevious"
        ),
        FieldPropertiesFactory.create(
            "Inspection Smog Certificate Indicator",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.InspectionSmogCertificateIndicator"
        ),
        FieldPropertiesFactory.create(
            "Inspection Station Number",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.InspectionStationNumber"
        ),
        FieldPropertiesFactory.create(
            "Inspector Identification Number",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.InspectorIdentificationNumber"
        ),
        FieldPropertiesFactory.create(
            "Odometer Reading At Inspection",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.OdometerReadingAtInspection"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Body Type",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.VehicleBodyType"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Make",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.VehicleMake"
        ),
        FieldPropertiesFactory.create(
            "Vehicle Model Year",
            DisplayState.AlwaysVisible,
            "AAMVA.VehicleSafetyInspectionData.VehicleModelYear"
        ),
        FieldPropertiesFactory.create(
            "Address City",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.AddressCity"
        ),
        FieldPropertiesFactory.create(
            "Address Jurisdiction Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.AddressJurisdictionCode"
        ),
        FieldPropertiesFactory.create(
            "Address Postal Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.AddressPostalCode"
        ),
        FieldPropertiesFactory.create(
            "Address Street 1",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.AddressStreet1"
        ),
        FieldPropertiesFactory.create(
            "Address Street 2",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.AddressStreet2"
        ),
        FieldPropertiesFactory.create(
            "Adult Information",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.AdultInformation"
        ),
        FieldPropertiesFactory.create(
            "Alias Family Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.AliasFamilyName"
        ),
        FieldPropertiesFactory.create(
            "Alias Given Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.AliasGivenName"
        ),
        FieldPropertiesFactory.create(
            "Alias Middle Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.AliasMiddleName"
        ),
        FieldPropertiesFactory.create(
            "Alias Prefix Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.AliasPrefixName"
        ),
        FieldPropertiesFactory.create(
            "Alias Suffix Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.AliasSuffixName"
        ),
        FieldPropertiesFactory.create(
            "Card Revision Date",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.CardRevisionDate"
        ),
        FieldPropertiesFactory.create(
            "Compliance Type",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.ComplianceType"
        ),
        FieldPropertiesFactory.create(
            "Country Identification",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.CountryIdentification"
        ),
        FieldPropertiesFactory.create(
            "Customer Family Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.CustomerFamilyName"
        ),
        FieldPropertiesFactory.create(
            "Customer First Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.CustomerFirstName"
        ),
        FieldPropertiesFactory.create(
            "Customer Given Names",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.CustomerGivenNames"
        ),
        FieldPropertiesFactory.create(
            "Customer Id Number",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.CustomerIdNumber"
        ),
        FieldPropertiesFactory.create(
            "Customer Middle Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.CustomerMiddleName"
        ),
        FieldPropertiesFactory.create(
            "Date Of Birth",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DateOfBirth"
        ),
        FieldPropertiesFactory.create(
            "Document Discriminator",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DocumentDiscriminator"
        ),
        FieldPropertiesFactory.create(
            "Document Expiration Date",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DocumentExpirationDate"
        ),
        FieldPropertiesFactory.create(
            "Document Issue Date",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DocumentIssueDate"
        ),
        FieldPropertiesFactory.create(
            "Driver Date Of Birth Field",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverAliasDateOfBirthField"
        ),
        FieldPropertiesFactory.create(
            "Driver Alias First Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverAliasFirstName"
        ),
        FieldPropertiesFactory.create(
            "Driver Alias Last Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverAliasLastName"
        ),
        FieldPropertiesFactory.create(
            "Driver Alias Social Security Number",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverAliasSocialSecurityNumber"
        ),
        FieldPropertiesFactory.create(
            "Driver Last Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverLastName"
        ),
        FieldPropertiesFactory.create(
            "Driver License Classification Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverLicenseClassificationCode"
        ),
        FieldPropertiesFactory.create(
            "Driver License Endorsements Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverLicenseEndorsementsCode"
        ),
        FieldPropertiesFactory.create(
            "Driver License Name",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverLicenseName"
        ),
        FieldPropertiesFactory.create(
            "Driver License Restriction Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverLicenseRestrictionCode"
        ),
        FieldPropertiesFactory.create(
            "Driver Name Prefix",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverNamePrefix"
        ),
        FieldPropertiesFactory.create(
            "Driver Name Suffix",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverNameSuffix"
        ),
        FieldPropertiesFactory.create(
            "Driver Permit Classification Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverPermitClassificationCode"
        ),
        FieldPropertiesFactory.create(
            "Driver Permit Endorsement Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverPermitEndorsementCode"
        ),
        FieldPropertiesFactory.create(
            "Driver Permit Issue Date",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverPermitIssueDate"
        ),
        FieldPropertiesFactory.create(
            "Driver Permit Restriction Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverPermitRestrictionCode"
        ),
        FieldPropertiesFactory.create(
            "Driver Residence City",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverResidenceCity"
        ),
        FieldPropertiesFactory.create(
            "Driver Residence Jurisdiction Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverResidenceJurisdictionCode"
        ),
        FieldPropertiesFactory.create(
            "Driver Residence Postal Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverResidencePostalCode"
        ),
        FieldPropertiesFactory.create(
            "Driver Residence Street Address 1",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverResidenceStreetAddress1"
        ),
        FieldPropertiesFactory.create(
            "Driver Residence Street Address 2",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.DriverResidenceStreetAddress2"
        ),
        FieldPropertiesFactory.create(
            "Family Name Truncation",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.FamilyNameTruncation"
        ),
        FieldPropertiesFactory.create(
            "Federal Commercial Vehicle Codes",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.FederalCommercialVehicleCodes"
        ),
        FieldPropertiesFactory.create(
            "First Name Truncation",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.FirstNameTruncation"
        ),
        FieldPropertiesFactory.create(
            "HAZMAT Endorsement Expiration Date",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.HAZMATEndorsementExpirationDate"
        ),
        FieldPropertiesFactory.create(
            "Hair Color",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.HairColor"
        ),
        FieldPropertiesFactory.create(
            "Height",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.Height"
        ),
        FieldPropertiesFactory.create(
            "Inventory Control Number",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.InventoryControlNumber"
        ),
        FieldPropertiesFactory.create(
            "Issue Time Stamp",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.IssueTimeStamp"
        ),
        FieldPropertiesFactory.create(
            "Jurisdiction Specific Endorsement Code Description",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.JurisdictionSpecificEndorsementCodeDescription"
        ),
        FieldPropertiesFactory.create(
            "Jurisdiction Specific Endorsement Codes",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.JurisdictionSpecificEndorsementCodes"
        ),
        FieldPropertiesFactory.create(
            "Jurisdiction Specific Restriction Code Description",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.JurisdictionSpecificRestrictionCodeDescription"
        ),
        FieldPropertiesFactory.create(
            "Jurisdiction Specific Restriction Codes",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.JurisdictionSpecificRestrictionCodes"
        ),
        FieldPropertiesFactory.create(
            "Jurisdiction Specific Vehicle Class",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.JurisdictionSpecificVehicleClass"
        ),
        FieldPropertiesFactory.create(
            "Jurisdiction Specific Vehicle Classification Description",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.JurisdictionSpecificVehicleClassificationDescription"
        ),
        FieldPropertiesFactory.create(
            "Limited Duration Document Indicator",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.LimitedDurationDocumentIndicator"
        ),
        FieldPropertiesFactory.create(
            "Middle Name Truncation",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.MiddleNameTruncation"
        ),
        FieldPropertiesFactory.create(
            "Name Suffix",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.NameSuffix"
        ),
        FieldPropertiesFactory.create(
            "Non Resident Indicator",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.NonResidentIndicator"
        ),
        FieldPropertiesFactory.create(
            "Number Of Duplicates",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.NumberOfDuplicates"
        ),
        FieldPropertiesFactory.create(
            "Organ Donor",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.OrganDonor"
        ),
        FieldPropertiesFactory.create(
            "Organ Donor Indicator",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.OrganDonorIndicator"
        ),
        FieldPropertiesFactory.create(
            "Permit Expiration Date",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.PermitExpirationDate"
        ),
        FieldPropertiesFactory.create(
            "Permit Identifier",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.PermitIdentifier"
        ),
        FieldPropertiesFactory.create(
            "Physical Description Eye Color",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.PhysicalDescriptionEyeColor"
        ),
        FieldPropertiesFactory.create(
            "Physical Description Height",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.PhysicalDescriptionHeight"
        ),
        FieldPropertiesFactory.create(
            "Physical Description Sex",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.PhysicalDescriptionSex"
        ),
        FieldPropertiesFactory.create(
            "Physical Description Weight Range",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.PhysicalDescriptionWeightRange"
        ),
        FieldPropertiesFactory.create(
            "Place Of Birth",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.PlaceOfBirth"
        ),
        FieldPropertiesFactory.create(
            "Race/Ethnicity",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.RaceEthnicity"
        ),
        FieldPropertiesFactory.create(
            "Social Security Number",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.SocialSecurityNumber"
        ),
        FieldPropertiesFactory.create(
            "Standard Endorsement Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.StandardEndorsementCode"
        ),
        FieldPropertiesFactory.create(
            "Standard Restriction Code",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.StandardRestrictionCode"
        ),
        FieldPropertiesFactory.create(
            "Standard Vehicle Classification",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.StandardVehicleClassification"
        ),
        FieldPropertiesFactory.create(
            "Under 18 Until",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.Under18Until"
        ),
        FieldPropertiesFactory.create(
            "Under 19 Until",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.Under19Until"
        ),
        FieldPropertiesFactory.create(
            "Under 21 Until",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.Under21Until"
        ),
        FieldPropertiesFactory.create(
            "Unique Customer Identifier",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.UniqueCustomerIdentifier"
        ),
        FieldPropertiesFactory.create(
            "Veteran Indicator",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.VeteranIndicator"
        ),
        FieldPropertiesFactory.create(
            "Weight Kilograms",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.WeightKilograms"
        ),
        FieldPropertiesFactory.create(
            "Weight Pounds",
            DisplayState.AlwaysVisible,
            "AAMVA.DLID.WeightPounds"
        ),
        FieldPropertiesFactory.create(
            "Date of Manufacture",
            DisplayState.AlwaysVisible,
            "HIBC.DateOfManufacture"
        ),
        FieldPropertiesFactory.create(
            "Expiry Date Day",
            DisplayState.AlwaysVisible,
            "HIBC.ExpiryDateDay"
        ),
        FieldPropertiesFactory.create(
            "Expiry Date Hour",
            DisplayState.AlwaysVisible,
            "HIBC.ExpiryDateHour"
        ),
        FieldPropertiesFactory.create(
            "Expiry Date Julian Day",
            DisplayState.AlwaysVisible,
            "HIBC.ExpiryDateJulianDay"
        ),
        FieldPropertiesFactory.create(
            "Expiry Date Month",
            DisplayState.AlwaysVisible,
            "HIBC.ExpiryDateMonth"
        ),
        FieldPropertiesFactory.create(
            "Expiry Date Year",
            DisplayState.AlwaysVisible,
            "HIBC.ExpiryDateYear"
        ),
        FieldPropertiesFactory.create(
            "Primary Data",
            DisplayState.AlwaysVisible,
            "HIBC.HasPrimaryData"
        ),
        FieldPropertiesFactory.create(
            "Secondary Data",
            DisplayState.AlwaysVisible,
            "HIBC.HasSecondaryData"
        ),
        FieldPropertiesFactory.create(
            "Labeler Identification Code",
            DisplayState.AlwaysVisible,
            "HIBC.LabelerIdentificationCode"
        ),
        FieldPropertiesFactory.create(
            "Labelers Product or Catalog Number",
            DisplayState.AlwaysVisible,
            "HIBC.LabelersProductOrCatalogNumber"
        ),
        FieldPropertiesFactory.create(
            "Link Character",
            DisplayState.AlwaysVisible,
            "HIBC.LinkCharacter"
        ),
        FieldPropertiesFactory.create(
            "Lot Number",
            DisplayState.AlwaysVisible,
            "HIBC.LotNumber"
        ),
        FieldPropertiesFactory.create(
            "Quantity",
            DisplayState.AlwaysVisible,
            "HIBC.Quantity"
        ),
        FieldPropertiesFactory.create(
            "Serial Number",
            DisplayState.AlwaysVisible,
            "HIBC.SerialNumber"
        ),
        FieldPropertiesFactory.create(
            "Unit of Measure ID",
            DisplayState.AlwaysVisible,
            "HIBC.UnitOfMeasureID"
        ),
    )

    // Display names of barcode documents and their sub-documents, keyed by document path.
    val docProps: Map<String, DocumentProperties> = mapOf(
        DocumentPropertiesFactory.create("Boarding Pass", "BoardingPass"),
        DocumentPropertiesFactory.create("Leg", "BoardingPass.Leg"),
        DocumentPropertiesFactory.create("SwissQR", "SwissQR"),
        DocumentPropertiesFactory.create("Medical Plan", "DEMedicalPlan"),
        DocumentPropertiesFactory.create("patient", "DEMedicalPlan.Patient"),
        DocumentPropertiesFactory.create("Doctor", "DEMedicalPlan.Doctor"),
        DocumentPropertiesFactory.create("Subheading", "DEMedicalPlan.Subheading"),
        DocumentPropertiesFactory.create("Medicine", "DEMedicalPlan.Subheading.Medicine"),
        DocumentPropertiesFactory.create(
            "Substance",
            "DEMedicalPlan.Subheading.Medicine.Substance"
        ),
        DocumentPropertiesFactory.create(
            "Prescription",
            "DEMedicalPlan.Subheading.Prescription"
        ),
        DocumentPropertiesFactory.create("ID Card", "IDCardPDF417"),
        DocumentPropertiesFactory.create("GS1", "GS1"),
        DocumentPropertiesFactory.create("Element", "GS1.Element"),
        DocumentPropertiesFactory.create("ValidationError", "GS1.Element.ValidationError"),
        DocumentPropertiesFactory.create("SEPA", "SEPA"),
        DocumentPropertiesFactory.create("Medical Certificate", "MedicalCertificate"),
        DocumentPropertiesFactory.create("VCard", "VCard"),
        DocumentPropertiesFactory.create("Version", "VCard.Version"),
        DocumentPropertiesFactory.create("Source", "VCard.Source"),
        DocumentPropertiesFactory.create("Kind", "VCard.Kind"),
        DocumentPropertiesFactory.create("XML", "VCard.XML"),
        DocumentPropertiesFactory.create("Name", "VCard.Name"),
        DocumentPropertiesFactory.create("Formatted Name", "VCard.FormattedName"),
        DocumentPropertiesFactory.create("Nickname", "VCard.Nickname"),
        DocumentPropertiesFactory.create("Birthday", "VCard.Birthday"),
        DocumentPropertiesFactory.create("Anniversary", "VCard.Anniversary"),
        DocumentPropertiesFactory.create("Gender", "VCard.Gender"),
        DocumentPropertiesFactory.create("Delivery Address", "VCard.DeliveryAddress"),
        DocumentPropertiesFactory.create("Label", "VCard.Label"),
        DocumentPropertiesFactory.create("Photo", "VCard.Photo"),
        DocumentPropertiesFactory.create("Telephone Number", "VCard.TelephoneNumber"),
        DocumentPropertiesFactory.create("Email", "VCard.Email"),
        DocumentPropertiesFactory.create("IMPP", "VCard.IMPP"),
        DocumentPropertiesFactory.create("Language", "VCard.Language"),
        DocumentPropertiesFactory.create("Time Zone", "VCard.TimeZone"),
        DocumentPropertiesFactory.create("Geo Location", "VCard.GeoLocation"),
        DocumentPropertiesFactory.create("Title", "VCard.Title"),
        DocumentPropertiesFactory.create("Role", "VCard.Role"),
        DocumentPropertiesFactory.create("Logo", "VCard.Logo"),
        DocumentPropertiesFactory.create("Agent", "VCard.Agent"),
        DocumentPropertiesFactory.create("Organisation", "VCard.Organisation"),
        DocumentPropertiesFactory.create("Member", "VCard.Member"),
        DocumentPropertiesFactory.create("Related", "VCard.Related"),
        DocumentPropertiesFactory.create("Category", "VCard.Category"),
        DocumentPropertiesFactory.create("Note", "VCard.Note"),
        DocumentPropertiesFactory.create("ProductId", "VCard.ProductId"),
        DocumentPropertiesFactory.create("Revision", "VCard.Revision"),
        DocumentPropertiesFactory.create("Sound", "VCard.Sound"),
        DocumentPropertiesFactory.create("UID", "VCard.UID"),
        DocumentPropertiesFactory.create("Client PID Map", "VCard.ClientPIDMap"),
        DocumentPropertiesFactory.create("URL", "VCard.URL"),
        DocumentPropertiesFactory.create("Public Key", "VCard.PublicKey"),
        DocumentPropertiesFactory.create("Busy Time URL", "VCard.BusyTimeURL"),
        DocumentPropertiesFactory.create(
            "Calendar URI For Requests",
            "VCard.CalendarURIForRequests"
        ),
        DocumentPropertiesFactory.create("Calendar URI", "VCard.CalendarURI"),
        DocumentPropertiesFactory.create("Sort String", "VCard.SortString"),
        DocumentPropertiesFactory.create("Classification", "VCard.Classification"),
        DocumentPropertiesFactory.create("Custom", "VCard.Custom"),
        DocumentPropertiesFactory.create(
            "British Columbia Driver License",
            "BritishColumbiaDriverLicense"
        ),
        DocumentPropertiesFactory.create("AAMVA", "AAMVA"),
        DocumentPropertiesFactory.create("Title Data", "AAMVA.TitleData"),
        DocumentPropertiesFactory.create("Registration Data", "AAMVA.RegistrationData"),
        DocumentPropertiesFactory.create("Motor Carrier Data", "AAMVA.MotorCarrierData"),
        DocumentPropertiesFactory.create(
            "Registrant And Vehicle Data",
            "AAMVA.RegistrantAndVehicleData"
        ),
        DocumentPropertiesFactory.create("Vehicle Owner Data", "AAMVA.VehicleOwnerData"),
        DocumentPropertiesFactory.create("Vehicle Data", "AAMVA.VehicleData"),
        DocumentPropertiesFactory.create(
            "Vehicle Safety Inspection Data",
            "AAMVA.VehicleSafetyInspectionData"
        ),
        DocumentPropertiesFactory.create("Driver License", "AAMVA.DriverLicense"),
        DocumentPropertiesFactory.create("ID Card", "AAMVA.IDCard"),
        DocumentPropertiesFactory.create("Enhanced Driver License", "AAMVA.EnhancedDriverLicense"),
        DocumentPropertiesFactory.create("Raw Document", "AAMVA.RawDocument"),
        DocumentPropertiesFactory.create("HIBC", "HIBC"),
    )
}
